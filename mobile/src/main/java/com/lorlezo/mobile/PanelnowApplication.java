package com.lorlezo.mobile;

import android.app.Application;

import com.rentelix.partners.RentelixPartners;
import com.zenvitec.buzzscreen.migration.MigrationHost;

/**
 * The app's process: holds the instance that the API and utility classes read resources from,
 * and starts the lock-screen bridge and the SOP survey SDK.
 */
public class PanelnowApplication extends Application {
    public static final String LOCK_SCREEN_PACKAGE = "com.lorlezo.panelnow.lockscreen";

    public static PanelnowApplication instance;

    public static PanelnowApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MigrationHost.init(this, LOCK_SCREEN_PACKAGE);
        RentelixPartners.initialize(this);
        RentelixPartners.setSopHost(getString(R.string.sop_host));
        RentelixPartners.useHttps(getResources().getBoolean(R.bool.sop_use_https));
    }
}
