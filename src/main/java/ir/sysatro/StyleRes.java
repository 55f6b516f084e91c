/*
 * Six int constants for styles; as compile-time constants they are copied into readers at build
 * time.
 */
package ir.sysatro;

public final class StyleRes {
    public static final int TextAppearance_TabPageIndicator = 0x7f080005;
    public static final int Theme_PageIndicatorDefaults = 0x7f080002;
    public static final int Widget = 0x7f080003;
    public static final int Widget_GifMoviewView = 0x7f080007;
    public static final int Widget_IconPageIndicator = 0x7f080006;
    public static final int Widget_TabPageIndicator = 0x7f080004;
}
