/*
 * Wraps calls into the BuzzScreen and BuzzLocker libraries behind a class-presence check. When
 * BuzzScreen cannot be loaded, deactivate and addLifeCycleListener do nothing and isActivated
 * returns false.
 */
package com.zenvitec.buzzscreen.migration;

import androidx.annotation.RestrictTo;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;

/**
 * Helpers for prevent runtime exception if BuzzScreen library doesn't integrated.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BuzzScreenHelper {
    public interface LifeCycleCondition {
        boolean canTryShow();
    }

    public static void addLifeCycleListener(final LifeCycleCondition condition) {
        if (hasBuzzScreenIntegrated()) {
            BuzzLocker.getInstance().addLifeCycleListener(new BuzzLocker.LifeCycleListener() {
                @Override
                public boolean onTryShow() {
                    // The caller's condition is checked first; when it returns false, the default
                    // onTryShow is never consulted and showing is refused.
                    return condition.canTryShow() && super.onTryShow();
                }
            });
        }
    }
    public static void deactivate() {
        if (hasBuzzScreenIntegrated()) {
            BuzzScreen.getInstance().deactivate();
        }
    }

    public static boolean hasBuzzScreenIntegrated() {
        try {
            // Resolving BuzzScreen throws NoClassDefFoundError or ClassNotFoundException when the
            // library is absent, and both are turned into false with a warning log.
            Class.forName(BuzzScreen.class.getName());
            return true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            BuzzLog.w("BuzzScreenHelper", "BuzzScreen library doesn't exist.");
            return false;
        }
    }

    public static boolean isActivated() {
        return hasBuzzScreenIntegrated() && BuzzScreen.getInstance().isActivated();
    }
}
