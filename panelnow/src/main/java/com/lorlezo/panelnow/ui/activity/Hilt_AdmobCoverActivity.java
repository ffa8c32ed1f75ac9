/*
 * Base class that ties an activity to its Hilt activity component. It builds the component manager
 * lazily, injects the activity once its context is available, and routes view-model creation
 * through Hilt's factory. The constructor registers the inject listener, onCreate links the
 * component's SavedStateHandleHolder to this activity, and onDestroy clears that holder, so the
 * holder field is shared by those two lifecycle calls.
 */
package com.lorlezo.panelnow.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.shared.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



public abstract class Hilt_AdmobCoverActivity<VB extends ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentManagerHolder {

    public Hilt_AdmobCoverActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity dispatches
        // its context-available callbacks.
        registerInjectListener();
    }

    // Generated Component related
    private volatile ActivityComponentManager componentManager;

    /**
     * Dedicated monitor for creating componentManager; the field is volatile, so a manager built
     * under this lock is fully visible to threads that skip the lock.
     */
    private final Object componentManagerLock = new Object();

    @Override
    @NonNull
    public final Object generatedComponent(){
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandle();
    }

    public final void initSavedStateHandle(){
        // A holder is fetched only when the Application is a Hilt component manager; otherwise the
        // field stays null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager){
            SavedStateHandleHolder savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()){
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager<?> componentManager(){
        return getActivityComponentManager();
    }

    public ActivityComponentManager createComponentManager(){
        return new ActivityComponentManager((Hilt_AdmobCoverActivity) this);
    }

    public final ActivityComponentManager getActivityComponentManager(){
        // Unlocked null test avoids locking once a manager exists; the second test under the lock
        // keeps two threads from each creating one.
        if(componentManager ==  null){
            synchronized (componentManagerLock) {
                if(componentManager == null){
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerInjectListener(){
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }
    private boolean injected = false;
    public void inject() {
        if(!injected){
            // Flag is set before the component call, so repeated callbacks inject at most once,
            // and a failed injection is not retried.
            injected = true;
            ((AdmobCoverActivityInjector) generatedComponent()).injectAdmobCoverActivity((AdmobCoverActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (savedStateHandleHolder != null){
            savedStateHandleHolder.clear();
        }
    }

}
