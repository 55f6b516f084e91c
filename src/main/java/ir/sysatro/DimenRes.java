/*
 * Seven int constants; as compile-time constants their values are copied into any class that reads
 * them, so edits need those readers rebuilt.
 */
package ir.sysatro;

public final class DimenRes {
    public static final int rate_action = 0x7f0701ec;
    public static final int rate_exit = 0x7f0701ed;
    public static final int rate_late = 0x7f0701e9;
    public static final int rate_no = 0x7f0701ea;
    public static final int rate_noshow = 0x7f0701ee;
    public static final int rate_title = 0x7f0701eb;
    public static final int rate_txt = 0x7f0701e8;
}
