package com.zenvitec.buzzscreen.sdk;

/**
 * Stand-in for the BuzzScreen lock-screen library (not rebuilt): the lock screen that would run
 * inside this app. Nothing here activates it, so it stays inactive; deactivate keeps it so.
 */
public class BuzzScreen {
    private static final BuzzScreen instance = new BuzzScreen();
    private boolean activated;

    public static BuzzScreen getInstance() {
        return instance;
    }

    public boolean isActivated() {
        return activated;
    }

    public void deactivate() {
        activated = false;
    }
}
