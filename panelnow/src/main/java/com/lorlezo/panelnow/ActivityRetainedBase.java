package com.lorlezo.panelnow;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * ActivityComponentBuilderEntryPoint lets activities build their components from this retained
 * component.
 */
public abstract class ActivityRetainedBase implements nd.b_2, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, td.a_2 {
}
