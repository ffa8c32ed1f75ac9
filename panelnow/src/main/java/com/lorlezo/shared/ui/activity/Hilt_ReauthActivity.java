/*
 * Hooks ReauthActivity, the subclass this casts itself to, into Hilt injection on top of
 * BaseActivity. A context-available listener added in the constructor calls inject(), which asks a
 * lazily created ActivityComponentManager for the activity component and passes this instance to
 * ReauthActivity_GeneratedInjector. For an application that is a GeneratedComponentManager,
 * onCreate pulls a SavedStateHandleHolder from the same manager, and onDestroy clears it.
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ReauthActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
  /**
   * Created on first use by lazyComponentManager; volatile so the unlocked read sees a manager set
   * by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before injecting, so the listener and any direct inject() call inject at most once.
   */
  private boolean injected = false;

  /**
   * Stays null unless onCreate ran under a GeneratedComponentManager application; onDestroy checks
   * for that.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_ReauthActivity() {
    super();
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = (lazyComponentManager().getSavedStateHandleHolder());
      // An invalid holder is given this activity's default ViewModel creation extras; a valid one
      // keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Unlocked check first for speed, then a re-check inside componentManagerLock so two racing
    // threads cannot both build a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public void inject() {
    if (!injected) {
      // generatedComponent() must implement ReauthActivity_GeneratedInjector and this must be a
      // ReauthActivity; both casts rely on that.
      injected = true;
      ((ReauthActivity_GeneratedInjector) generatedComponent()).injectReauthActivity(UnsafeCasts.<ReauthActivity>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
