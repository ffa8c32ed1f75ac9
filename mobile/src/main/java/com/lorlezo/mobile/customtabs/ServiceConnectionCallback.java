package com.lorlezo.mobile.customtabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Told when the Custom Tabs service connects and disconnects.
 */
public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
