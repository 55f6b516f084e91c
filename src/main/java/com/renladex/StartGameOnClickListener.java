/*
 * View click handler that launches the game stored under the default preference key "game_path",
 * picks the native or the regular dorroNex activity from the xperiaPlay value, and then closes the
 * multiplayer activity. prepareLaunch runs before the preference is read.
 */
package com.renladex;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dorronex.dorroNex.dorroNex;
import com.dorronex.dorroNex.dorroNexNative;

class StartGameOnClickListener implements View.OnClickListener {

    final MultiplayerActivity activity;

    StartGameOnClickListener(MultiplayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.prepareLaunch();

        // An unset preference yields "", which is still sent as the isoName extra.
        String gamePath = PreferenceManager.getDefaultSharedPreferences(activity).getString("game_path", "");
        Intent intent;

        // Only the value 1 selects the native activity; every other value uses dorroNex.
        if (activity.xperiaPlay == 1) {
            intent = new Intent(activity, dorroNexNative.class);
        } else {
            intent = new Intent(activity, dorroNex.class);
        }

        intent.putExtra("com.dorronex.dorroNex.isoName", gamePath);
        // Server mode "3" marks a direct game start, where the file chooser launch sends "4".
        intent.putExtra("com.dorronex.dorroNex.servermode", "3");
        activity.startActivity(intent);
        activity.finish();
    }
}
