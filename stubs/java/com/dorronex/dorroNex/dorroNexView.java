package com.dorronex.dorroNex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the emulator's renderer view (OpenGL and native in the real app): it draws a plain
 * dark screen and keeps what it is told, so a run can be read back.
 */
public class dorroNexView extends View {
    public boolean snapRestoring;
    public int frameskip;
    public int showfps;
    public int screenratio;
    public int blackbands;
    public int dither;
    public int saveslot;
    public int pausedWith = -1;

    public dorroNexView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
    }

    public void setsnaprestoring(boolean restoring) {
        snapRestoring = restoring;
    }

    public void setframeskip(int value) {
        frameskip = value;
    }

    public void setshowfps(int value) {
        showfps = value;
    }

    public void updatescreenratio(int value) {
        screenratio = value;
    }

    public void setscreenblackbands(int value) {
        blackbands = value;
    }

    public void setvideodither(int value) {
        dither = value;
    }

    public void setSaveslot(int slot) {
        saveslot = slot;
    }

    public void onPause(int workaround) {
        pausedWith = workaround;
    }
}
