package com.lorlezo.panelnow;

import com.lorlezo.shared.receiver.NotificationReceiver_GeneratedInjector;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Injects the application and NotificationReceiver, and builds activity-retained and service
 * components, which puts it at the root of the Hilt component tree.
 */
public abstract class ReceiverComponentBase implements AppInjector,
    NotificationReceiver_GeneratedInjector, od.a_2.a_3,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, td.a_2 {
}
