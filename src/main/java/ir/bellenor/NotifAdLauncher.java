package ir.bellenor;

import android.content.Context;

public class NotifAdLauncher {
    public NotifAdLauncher(Context context, String mode) {
    }
}
