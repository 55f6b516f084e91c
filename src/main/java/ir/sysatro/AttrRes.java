/*
 * Named int constants with no behavior. Each is a static final int with a constant value, so Java
 * copies the value into every class that reads it at compile time. After an edit here, those
 * classes must be recompiled too. The values here run without gaps from 0x7f010000 to 0x7f010021,
 * one per constant, and are declared in name order rather than value order. A new entry should not
 * reuse an existing value.
 */
package ir.sysatro;

public final class AttrRes {
	public static final int centered=0x7f010009;
	public static final int clipPadding=0x7f010014;
	public static final int fadeDelay=0x7f010020;
	public static final int fadeLength=0x7f010021;
	public static final int fades=0x7f01001f;
	public static final int fillColor=0x7f01000d;
	public static final int footerColor=0x7f010015;
	public static final int footerIndicatorHeight=0x7f010018;
	public static final int footerIndicatorStyle=0x7f010017;
	public static final int footerIndicatorUnderlinePadding=0x7f010019;
	public static final int footerLineHeight=0x7f010016;
	public static final int footerPadding=0x7f01001a;
	public static final int gapWidth=0x7f010013;
	public static final int gif=0x7f010000;
	public static final int gifMoviewViewStyle=0x7f010002;
	public static final int linePosition=0x7f01001b;
	public static final int lineWidth=0x7f010012;
	public static final int pageColor=0x7f01000e;
	public static final int paused=0x7f010001;
	public static final int radius=0x7f01000f;
	public static final int selectedBold=0x7f01001c;
	public static final int selectedColor=0x7f01000a;
	public static final int snap=0x7f010010;
	public static final int strokeColor=0x7f010011;
	public static final int strokeWidth=0x7f01000b;
	public static final int titlePadding=0x7f01001d;
	public static final int topPadding=0x7f01001e;
	public static final int unselectedColor=0x7f01000c;
	public static final int vpiCirclePageIndicatorStyle=0x7f010003;
	public static final int vpiIconPageIndicatorStyle=0x7f010004;
	public static final int vpiLinePageIndicatorStyle=0x7f010005;
	public static final int vpiTabPageIndicatorStyle=0x7f010007;
	public static final int vpiTitlePageIndicatorStyle=0x7f010006;
	public static final int vpiUnderlinePageIndicatorStyle=0x7f010008;
}
