/*
 * Dialog button handler that builds a new FileChooser$DownloadOGLPluginTask from the chooser and
 * the captured context on each click, then runs it with the captured x86 flag.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.content.DialogInterface;

class FileChooser$23 implements DialogInterface.OnClickListener {
    FileChooser$23(FileChooser outer, Context context, int isX86) {
        chooser = outer;
        mContext = context;
        x86 = isX86;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // The architecture flag is the task's only argument.
        new FileChooser$DownloadOGLPluginTask(chooser, mContext).execute(x86);
    }

    final Context mContext;
    final int x86;
    final FileChooser chooser;
}
