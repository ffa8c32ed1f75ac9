/*
 * Fills NotificationReceiver's dependencies on the first broadcast: onReceive calls inject, which
 * asks the component found through the Context to inject this object. An overriding onReceive must
 * call super.onReceive before it uses injected fields.
 */
package com.lorlezo.shared.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class Hilt_NotificationReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        // The volatile flag lets later calls skip the lock once injection is done, and the recheck
        // inside the lock stops two concurrent calls from both injecting.
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((NotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationReceiver((NotificationReceiver) UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
