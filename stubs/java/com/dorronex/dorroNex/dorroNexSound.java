package com.dorronex.dorroNex;

/**
 * Stand-in for the emulator's sound output (native in the real app): it plays nothing and keeps
 * what it is told, so a run can be read back.
 */
public class dorroNexSound {
    public boolean playing;
    public int latency;
    public int quality;

    public void start() {
        playing = true;
    }

    public void exit() {
        playing = false;
    }

    public void setsoundlatency(int latency) {
        this.latency = latency;
    }

    public void setsoundqa(int quality) {
        this.quality = quality;
    }
}
