/*
 * Int constants for view ids. NotificationAd's custom notification writes text into title and
 * content, the large icon bitmap into image, and the background color into lNotif. Those four must
 * therefore name views in the layout that LayoutRes.notification_layout refers to, with text views
 * for title and content. As compile-time constants, the values are copied into the classes that
 * read them.
 */
package ir.sysatro;

public final class IdRes {
    public static final int CheckBox1 = 0x7f0a0039;
    public static final int ImageView1 = 0x7f0a0034;
    public static final int LinearLayout1 = 0x7f0a002b;
    public static final int LinearLayout2 = 0x7f0a002c;
    public static final int MyListView = 0x7f0a0062;
    public static final int TextViewWelcome = 0x7f0a0038;
    public static final int banner_ad_view = 0x7f0a002e;
    public static final int bottom = 0x7f0a0029;
    public static final int chkShow = 0x7f0a0037;
    /**
     * Receives the notification body text, its color and its size.
     */
    public static final int content = 0x7f0a004d;
    public static final int custom_toast_layout_id = 0x7f0a0031;
    public static final int exit0 = 0x7f0a0033;
    /**
     * Receives the notification's large icon bitmap, which may be null.
     */
    public static final int image = 0x7f0a000f;
    public static final int imageView1 = 0x7f0a0064;
    public static final int indicator = 0x7f0a0035;
    /**
     * Receives the row's background color through setBackgroundColor.
     */
    public static final int lNotif = 0x7f0a004b;
    public static final int none = 0x7f0a0026;
    public static final int p1GifMovieView1 = 0x7f0a0051;
    public static final int p1ImageView1 = 0x7f0a0050;
    public static final int p1TextView1 = 0x7f0a004f;
    public static final int p1TextView2 = 0x7f0a0052;
    public static final int p1btnCancel = 0x7f0a0053;
    public static final int p1btnClose = 0x7f0a004e;
    public static final int p1btnOK = 0x7f0a0054;
    public static final int p2GifMovieView1 = 0x7f0a0057;
    public static final int p2ImageView1 = 0x7f0a0056;
    public static final int p2LinearLayout1 = 0x7f0a0055;
    public static final int p2btnCancel = 0x7f0a0058;
    public static final int p2btnClose = 0x7f0a005a;
    public static final int p2btnOK = 0x7f0a0059;
    public static final int p3GifMovieView1 = 0x7f0a005d;
    public static final int p3ImageView1 = 0x7f0a005c;
    public static final int p3TextView1 = 0x7f0a005b;
    public static final int p3TextView2 = 0x7f0a005e;
    public static final int p3btnCancel = 0x7f0a005f;
    public static final int p3btnClose = 0x7f0a0061;
    public static final int p3btnOK = 0x7f0a0060;
    public static final int pager = 0x7f0a0036;
    public static final int text = 0x7f0a001b;
    /**
     * Receives the notification title, its color and its size.
     */
    public static final int title = 0x7f0a004c;
    public static final int top = 0x7f0a002a;
    public static final int triangle = 0x7f0a0027;
    public static final int tvGroup = 0x7f0a0063;
    public static final int underline = 0x7f0a0028;
}
