/*
 * View click handler that prepares the multiplayer activity for launch, opens the file chooser in
 * ISO selection mode with the current ISO path, and then closes the activity. The browser mode is
 * looked up in settings for the activity's browser root.
 */
package com.renladex;

import android.content.Intent;
import android.view.View;

import com.dorronex.dorroNex.FileChooser;

class StartFileChooserOnClickListener implements View.OnClickListener {
    final MultiplayerActivity activity;

    StartFileChooserOnClickListener(MultiplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prepareLaunch();

        int browserMode = activity.settings.getMiscBrowsermode(activity.getBrowserRoot());

        Intent intent = new Intent(activity, FileChooser.class);
        intent.putExtra("com.dorronex.dorroNex.fcMode", "SELECT_ISO");
        intent.putExtra("com.dorronex.dorroNex.isoPath", activity.isoPath);
        // xperiaPlay and browserMode are turned into text by concatenating them with an empty
        // string, so these extras are strings, not ints.
        intent.putExtra("com.dorronex.dorroNex.xperiaplay", "" + activity.xperiaPlay);
        intent.putExtra("com.dorronex.dorroNex.browserMode", "" + browserMode);
        intent.putExtra("com.dorronex.dorroNex.servermode", "4");
        // finish() runs after startActivity, so this screen closes and is not returned to from the
        // chooser.
        activity.startActivity(intent);
        activity.finish();
    }
}
