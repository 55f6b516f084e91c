package com.dorronex.dorroNex;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the emulator core (native in the real app): it runs no game, keeps what it is told
 * so a run can be read back, and plays the netplay handshake over a socket on this machine: the
 * host listens on NETPLAY_PORT, a client sends the image's md5 and size, and the host accepts a
 * match and refuses anything else.
 */
public class libdorronex {
    public static int NETPLAY_PORT = 8200;

    public String iso;
    public int slot;
    public int padType;
    public int hle;
    public boolean running;
    public int resets;
    public int sslot;
    public int saveMode;
    public int savedStates;
    public int widescreen;
    public int gteaccuracy;
    public int brightnessprofile;
    public int scanlines;
    public int scanlinestrans;
    public int scanlinesthick;
    public int glOptions;
    public int savedGlOptions = -1;
    public String serverMd5;
    public int serverCdata;
    public String joinedBy;
    private ServerSocket server;

    public void runIso(String iso, int slot, int padType, int hle) {
        this.iso = iso;
        this.slot = slot;
        this.padType = padType;
        this.hle = hle;
        running = true;
    }

    public void savestate(int slot) {
        sslot = slot;
        savedStates++;
    }

    public void reset() {
        resets++;
    }

    public void quit() {
        running = false;
        stopServer();
    }

    public void setsslot(int slot) {
        sslot = slot;
    }

    public void setSaveMode(int mode) {
        saveMode = mode;
    }

    public void setWidescreen(int value) {
        widescreen = value;
    }

    public void updategteaccuracy(int value) {
        gteaccuracy = value;
    }

    public void setgpubrightnessprofile(int value) {
        brightnessprofile = value;
    }

    public void updatescanlines(int on, int transparency, int thickness) {
        scanlines = on;
        scanlinestrans = transparency;
        scanlinesthick = thickness;
    }

    /** Offscreen drawing (bits 0-2), filter (3-5) and framebuffer texture (6-8) are fields: a set replaces the
     *  field that the value lies in, a clear empties it. Other bits are one-bit options. */
    public void gpusetoptiongl(int set, int bits) {
        int field = bits;
        for (int mask : new int[] { 0x7, 0x38, 0x1C0 })
            if ((bits & mask) != 0)
                field = mask;
        glOptions &= ~field;
        if (set == 1)
            glOptions |= bits;
    }

    public void gpusaveoptiongl(int options) {
        savedGlOptions = options;
    }

    public int isX86() {
        String arch = System.getProperty("os.arch", "");
        return arch.contains("86") || arch.contains("amd64") ? 1 : 0;
    }

    /** Opens the netplay host for the image with this md5 and size; 0 when it listens, -1 when not. */
    public int startServer(String md5, int cdata) {
        serverMd5 = md5;
        serverCdata = cdata;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(NETPLAY_PORT));
        } catch (Exception e) {
            server = null;
            return -1;
        }
        final ServerSocket listening = server;
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!listening.isClosed()) {
                    try (Socket s = listening.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                        String line = in.readLine();
                        boolean ok = (serverMd5 + " " + serverCdata).equals(line);
                        if (ok)
                            joinedBy = s.getInetAddress().getHostAddress();
                        new PrintWriter(s.getOutputStream(), true).println(ok ? "OK" : "REFUSED");
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return 0;
    }

    /** Joins the host at ip: 0 when it accepts, 1 when it refuses this image, -1 when it cannot be reached. */
    public int connectServer(String ip, int cdata, String md5) {
        if (ip.length() == 0)
            return -1;
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip, NETPLAY_PORT), 3000);
            s.setSoTimeout(3000);
            new PrintWriter(s.getOutputStream(), true).println(md5 + " " + cdata);
            String answer = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
            return "OK".equals(answer) ? 0 : 1;
        } catch (Exception e) {
            return -1;
        }
    }

    public void stopServer() {
        try {
            if (server != null)
                server.close();
        } catch (Exception ignored) {
        }
        server = null;
    }
}
