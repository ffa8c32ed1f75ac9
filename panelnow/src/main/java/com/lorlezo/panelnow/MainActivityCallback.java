package com.lorlezo.panelnow;

public interface MainActivityCallback {

    /**
     * This is the only abstract method, so implementations may be lambdas or method references.
     */
    void onActivityReady(MainActivity mainActivity);
}
