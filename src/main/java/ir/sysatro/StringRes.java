/*
 * Holds adtxt, the raw resource AdWebView reads as its banner HTML template.
 */
package ir.sysatro;

public final class StringRes {
    public static final int adtxt = 0x7f050001;
}
