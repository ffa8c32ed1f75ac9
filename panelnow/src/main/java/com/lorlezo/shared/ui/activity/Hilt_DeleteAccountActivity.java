/*
 * Base for DeleteAccountActivity that injects its fields and supplies Hilt's ViewModel factory. A
 * listener registered in the constructor calls inject() once the context is available. inject()
 * reaches the component through the lazily created ActivityComponentManager and hands this object
 * to DeleteAccountActivity_GeneratedInjector. The same manager later yields the
 * SavedStateHandleHolder, which onCreate takes and onDestroy clears.
 */
package com.lorlezo.shared.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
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



public abstract class Hilt_DeleteAccountActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DeleteAccountActivity() {
        // Registering here, before any lifecycle call, means the context callback cannot be
        // missed.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_DeleteAccountActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // The holder is taken only when the application implements GeneratedComponentManagerHolder. Otherwise it stays null
        // and onDestroy clears nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = lazyComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only an invalid holder receives this activity's default ViewModel creation extras; a
            // valid one keeps what it holds.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps super's factory and keeps it as the fallback for
        // ViewModels it does not create itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag flips before injecting, so a repeated callback, or a retry after the
            // injection threw, does nothing.
            this.injected = true;
            ((DeleteAccountActivity_GeneratedInjector) generatedComponent()).injectDeleteAccountActivity((DeleteAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Stays null when onCreate took no holder, so there is nothing to clear.
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * Overridable; lazyComponentManager calls it at most once to build this activity's manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager lazyComponentManager() {
        // The volatile read skips the lock once the manager is built; the second null check inside
        // the lock keeps concurrent callers to one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager<?> componentManager() {
        return lazyComponentManager();
    }
}
