/*
 * Int constants for drawables. NotificationAd reads ic_cafe and ic_cafe2 as small notification
 * icons. Like all compile-time constants, these values are copied into the classes that read them,
 * which must be rebuilt after a change.
 */
package ir.sysatro;

public final class DrawableRes {
	public static final int abackgroung=0x7f02002c;
	public static final int bga_dialog=0x7f020031;
	public static final int bga_dialog2=0x7f020032;
	public static final int bga_dialog3=0x7f020033;
	public static final int btn_close_normal=0x7f020034;
	public static final int btn_close_pressed=0x7f020035;
	public static final int btn_close_selected=0x7f020036;
	public static final int btna_close=0x7f02003d;
	public static final int circleclose=0x7f02003e;
	/**
	 * Used when a notification row's hsc column is 1; ic_cafe2 below is used when it is 2.
	 */
	public static final int ic_cafe=0x7f020048;
	public static final int ic_cafe2=0x7f020049;
	public static final int logo=0x7f02004b;
	public static final int rounda_button=0x7f020054;
	public static final int roundb_button2=0x7f020055;
	public static final int vpi__tab_indicator=0x7f02005f;
	public static final int vpi__tab_selected_focused_holo=0x7f020060;
	public static final int vpi__tab_selected_holo=0x7f020061;
	public static final int vpi__tab_selected_pressed_holo=0x7f020062;
	public static final int vpi__tab_unselected_focused_holo=0x7f020063;
	public static final int vpi__tab_unselected_holo=0x7f020064;
	public static final int vpi__tab_unselected_pressed_holo=0x7f020065;
}
