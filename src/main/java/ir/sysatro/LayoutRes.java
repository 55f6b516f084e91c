/*
 * Int constants for layouts; NotificationAd inflates notification_layout into RemoteViews whenever
 * a row sets a background color.
 */
package ir.sysatro;

public final class LayoutRes {
    public static final int custom_toast = 0x7f03001b;
    public static final int dialog_exit = 0x7f03001d;
    public static final int notification_layout = 0x7f030021;
    public static final int popup1 = 0x7f030022;
    public static final int popup2 = 0x7f030023;
    public static final int popup3 = 0x7f030024;
    public static final int products_fragment = 0x7f030025;
    public static final int products_item = 0x7f030026;
}
