/*
 * Abstract type that fills Hilt's SingletonComponent role and adds AppInjector's
 * inject(PanelnowApp) and the notification receiver injector. It also carries the entry points for
 * the fragment context fix, for building ActivityRetainedComponent (the Hilt type
 * ActivityRetainedBase implements), and for building service components.
 */
package com.lorlezo.panelnow;

import com.lorlezo.shared.receiver.NotificationReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ReceiverComponentBase implements AppInjector,
    NotificationReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
