package com.lorlezo.panelnow.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import rd.ViewModelFactories;

import td.ComponentManagerHolder;
import td.UnsafeCasts;

/**
 * Gives the activity a lazily built component manager and a one-time field injection.
 */
public abstract class Hilt_SignupActivity extends com.lorlezo.shared.ui.activity.SignupActivity implements ComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * getComponentManager calls this at most once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The unlocked read skips the lock once the manager is set; the locked read stops a second
   * creation.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // The superclass default is fetched first and passed in, not dropped.
    return ViewModelFactories.createFactory(this, defaultFactory);
  }

  public ComponentManagerHolder componentManager() {
    return getComponentManager();
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof ComponentManagerHolder) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Guards inject(), so repeat calls, direct or through the listener, inject only once.
   */
  private boolean injected = false;

  public Hilt_SignupActivity() {
    registerInjectListener();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SignupActivity_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    // Clears only what initSavedStateHandle set; null if the application is not a
    // ComponentManagerHolder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
