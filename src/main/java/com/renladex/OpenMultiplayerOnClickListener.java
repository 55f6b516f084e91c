/*
 * Button listener that calls MainActivity.startMultiplayer, which saves the game path again and
 * starts a new MultiplayerActivity on top.
 */
package com.renladex;

import android.view.View;

/**
 * Opens the multiplayer screen again; MainActivity stays below it.
 */
class OpenMultiplayerOnClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenMultiplayerOnClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startMultiplayer();
    }
}
