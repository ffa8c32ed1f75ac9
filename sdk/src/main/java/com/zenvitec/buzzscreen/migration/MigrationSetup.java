package com.zenvitec.buzzscreen.migration;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenvitec.buzzscreen.bridge.DataStorage;
import com.zenvitec.buzzscreen.bridge.LogHelper;

/**
 * Start-up of the host side: registers DataStorage's receiver, which clears the values synced from
 * the LockScreen App when that app is removed or its data cleared.
 */
public class MigrationSetup {
    public static void setUp(Context context, String name) {
        LogHelper.d(name, "setUp");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(new DataStorage.DataStorageReceiver(), filter);
    }
}
