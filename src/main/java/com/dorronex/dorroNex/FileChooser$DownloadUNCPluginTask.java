/*
 * Reuses the download task with name unc into plugins, which is the same file that pick and
 * DecodeSevenZipTask check for before unpacking.
 */
package com.dorronex.dorroNex;

import android.content.Context;

/**
 * Downloads the UNC (7z unpacker) plugin, unc_x86.so or unc_arm.so, into dorronex/plugins/.
 */
class FileChooser$DownloadUNCPluginTask extends FileChooser$DownloadOGLPluginTask {
    FileChooser$DownloadUNCPluginTask(FileChooser chooser, Context context) {
        super(chooser, context, "unc", ".so", "plugins");
    }
}
