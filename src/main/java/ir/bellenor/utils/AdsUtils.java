package ir.bellenor.utils;

import android.content.Context;

public class AdsUtils {
    public static String getServerUrl() {
        return "http://127.0.0.1:8000";
    }

    public static boolean isNetworkConnected(Context context) {
        return false;
    }

    public static boolean shouldShowApp(Context context, String pn) {
        return false;
    }

    public static void decrementRefCount(Context context, String pn, String table) {
    }

    public static void openLink(Context context, String pnOrUrl) {
    }

    public static void sendEvent(Context context, String hs, String pn, String category, String action, boolean clicked) {
    }
}
