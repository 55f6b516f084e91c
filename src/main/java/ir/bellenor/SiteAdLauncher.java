package ir.bellenor;

import android.content.Context;

public class SiteAdLauncher {
    public SiteAdLauncher(Context context, String mode) {
    }
}
