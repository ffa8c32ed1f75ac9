package com.lorlezo.mobile.customtabs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Binds the browser's Custom Tabs service, keeps its session and opens pages in a custom tab.
 */
public class CustomTabActivityHelper implements ServiceConnectionCallback {

    public CustomTabsSession mCustomTabsSession;
    public CustomTabsClient mClient;
    public ServiceConnection mConnection;
    public ServiceConnectionCallback mConnectionCallback;

    /**
     * What to do when no browser offers Custom Tabs.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    /**
     * Opens uri in a custom tab of the browser that serves Custom Tabs; without one, the fallback
     * opens it (when given).
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);
    }

    public void setConnectionCallback(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = connectionCallback;
    }

    /**
     * The session of the bound service; null until it is connected.
     */
    public CustomTabsSession getSession() {
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            mCustomTabsSession = mClient.newSession(null);
        }
        return mCustomTabsSession;
    }

    /**
     * True when a browser with the Custom Tabs service was found and binding started.
     */
    public boolean bindCustomTabsService(Context context) {
        if (mClient != null) {
            return true;
        }
        String packageName = CustomTabsClient.getPackageName(context, null);
        if (packageName == null) {
            return false;
        }
        mConnection = new ServiceConnection(this);
        return CustomTabsClient.bindCustomTabsService(context, packageName, mConnection);
    }

    public void unbindCustomTabsService(Context context) {
        if (mConnection == null) {
            return;
        }
        context.unbindService(mConnection);
        mClient = null;
        mCustomTabsSession = null;
        mConnection = null;
    }

    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        CustomTabsSession session = getSession();
        return session != null && session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        mClient = client;
        mClient.warmup(0L);
        if (mConnectionCallback != null) {
            mConnectionCallback.onServiceConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected() {
        mClient = null;
        mCustomTabsSession = null;
        if (mConnectionCallback != null) {
            mConnectionCallback.onServiceDisconnected();
        }
    }
}
