/*
 * Hilt base for MainActivity. It builds one ActivityComponentManager lazily and shares it between
 * generatedComponent, componentManager and inject. It injects the activity's fields through
 * MainActivity_GeneratedInjector. It wraps the default ViewModel factory with Hilt's activity
 * factory. It attaches a SavedStateHandleHolder in onCreate and clears it in onDestroy.
 */
package com.lorlezo.panelnow;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for MainActivity. Fields are injected when the context becomes available, once per
 * instance.
 */
public abstract class Hilt_MainActivity extends com.lorlezo.shared.MainActivity implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked first check in lazyComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_MainActivity() {
    super();
    // Registered in the constructor so the listener exists before any context is delivered.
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
    // If the application is not a Hilt component holder, the holder stays null, which onDestroy
    // checks.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = (lazyComponentManager().getSavedStateHandleHolder());
      // Extras are supplied only when the holder reports it is invalid.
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
    // Double-checked locking: the manager is created only once, even if several threads call this
    // at the same time.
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
      // The flag is set before the injector call, so a nested call to inject returns at once.
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is set up only after the superclass onCreate has finished.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandle skipped setup or onCreate never ran.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
