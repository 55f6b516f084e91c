/*
 * Reuses the download task with name shader, extension .zip and folder shaders; the file is still
 * fetched from the server's /plugins/ path.
 */
package com.dorronex.dorroNex;

import android.content.Context;

/**
 * Downloads the shader pack, shader_x86.zip or shader_arm.zip, into dorronex/shaders/.
 */
class FileChooser$DownloadShaderPluginTask extends FileChooser$DownloadOGLPluginTask {
    FileChooser$DownloadShaderPluginTask(FileChooser chooser, Context context) {
        super(chooser, context, "shader", ".zip", "shaders");
    }
}
