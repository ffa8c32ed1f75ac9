/*
 * Stateless static helpers over the PackageManager: they report whether another package is
 * installed or has its bridge switched on, and switch on a component of the calling app.
 */
package com.zenvitec.buzzscreen.migration;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenvitec.buzzscreen.bridge.MessengerService;

/**
 * Package and component checks for MigrationHost.
 */
public class MigrationUtils {
    public static String getSdkVersion() {
        return "1.0";
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Success alone means installed; NameNotFoundException becomes false instead of
            // propagating.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The bridge counts as enabled once its MessengerService is; enableBridgeComponents turns on
     * the three components together.
     */
    public static boolean isBridgeEnabled(PackageManager packageManager, String packageName) {
        // Only the explicit ENABLED state counts, so a component never changed at run time reports
        // DEFAULT and reads as not enabled, whatever its manifest says.
        return packageManager.getComponentEnabledSetting(new ComponentName(packageName, MessengerService.class.getName()))
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    public static void enableComponent(Context context, String className) {
        // This ComponentName resolves className within the caller's own package, and DONT_KILL_APP
        // leaves the process running across the change.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
