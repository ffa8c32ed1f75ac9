package com.zenvitec.buzzscreen.migration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for one package to be installed (MigrationHost registers the receiver for
 * ACTION_PACKAGE_ADDED while the LockScreen App is missing).
 */
public class PackageInstallWatcher {
    public interface Listener {
        void onInstallFinished();

        void onAlreadyInstalled();
    }

    public static class InstallReceiver extends BroadcastReceiver {
        private final String packageName;
        private final Listener listener;

        public InstallReceiver(String packageName, Listener listener) {
            this.packageName = packageName;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() != null && packageName.equals(intent.getData().getSchemeSpecificPart())) {
                listener.onInstallFinished();
            }
        }
    }
}
