/*
 * View click handler that calls alertdialog_downloadshader with the architecture flag and context
 * that were captured when the listener was built, not values read at click time.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.view.View;

class FileChooser$19 implements View.OnClickListener {
    FileChooser$19(FileChooser outer, int isX86, Context context) {
        chooser = outer;
        x86 = isX86;
        mContext = context;
    }

    public void onClick(View v) {
        chooser.alertdialog_downloadshader(x86, mContext);
    }

    final FileChooser chooser;
    final int x86;
    final Context mContext;
}
