/*
 * Custom Tabs service connection that forwards connect and disconnect events to a
 * ServiceConnectionCallback. The callback is held only through a WeakReference, so this connection
 * does not keep it alive. Each event re-reads the reference and silently drops the event if the
 * callback has been collected.
 */
package com.lorlezo.mobile.customtabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * Custom Tabs用のServiceConnectionのカスタマイズクラスです。
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    /** ServiceConnectionCall back(WeakReference) */
    public WeakReference<ServiceConnectionCallback> mConnectionCallback;

    /**
     * コンストラクタ
     * @param connectionCallback ServiceConnectionCallback
     */
    public ServiceConnection(ServiceConnectionCallback connectionCallback) {

        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    /**
     * ServiceConnectionCallbackメソッドの分岐処理を行う。
     * @param name　ComponentName
     * @param client CustomTabsClient
     */
    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) {
            // Only the client is passed on, and the component name is not forwarded.
            connectionCallback.onServiceConnected(client);
        }
    }

    /**
     * ServiceConnectionCallbackのメソッドを呼び出しを行うメソッドです。
     * @param componentName ComponentName
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {

        // The callback may have been collected since connecting, so it is read again here rather
        // than cached.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) {
            connectionCallback.onServiceDisconnected();
        }
    }
}
