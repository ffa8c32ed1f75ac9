package com.zenvitec.locker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BuzzScreen library's locker (not rebuilt): keeps the listeners that may veto
 * showing the lock screen.
 */
public class BuzzLocker {
    private static final BuzzLocker instance = new BuzzLocker();
    private final List<LifeCycleListener> listeners = new ArrayList<>();

    public static BuzzLocker getInstance() {
        return instance;
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        listeners.add(listener);
    }

    public abstract static class LifeCycleListener {
        /** Whether the lock screen may be shown now. */
        public boolean onTryShow() {
            return true;
        }
    }
}
