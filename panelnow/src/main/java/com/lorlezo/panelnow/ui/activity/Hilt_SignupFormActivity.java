/*
 * Connects BaseActivity subclasses with view binding type VB to Hilt for the signup form. The
 * constructor registers a listener that calls inject() once the context is available. inject()
 * fetches the SignupFormActivityInjector from the activity component and injects this instance a
 * single time. A lazily built ActivityComponentManager owns that component and the
 * SavedStateHandleHolder. onCreate prepares the holder and onDestroy clears it. The default
 * ViewModel factory is wrapped so Hilt can create view models.
 */
package com.lorlezo.panelnow.ui.activity;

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



public abstract class Hilt_SignupFormActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked read in getComponentManager never sees a reference to a
   * manager whose construction is not yet visible.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Creates a new component manager {@link ActivityComponentManager}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // The unlocked check serves every call after the first; the locked check makes sure only one
    // manager is built when several threads start at once.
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
    // Hilt's activity factory wraps the superclass default, creating Hilt view models itself and
    // leaving the others to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  private void initSavedStateHandle() {
    // Holder setup depends on the application being a Hilt component holder; without one the field
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Shared guard between the context listener and explicit calls so the injector runs only once
   * for this instance.
   */
  private boolean injected = false;

  public Hilt_SignupFormActivity() {
    registerInjectListener();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SignupFormActivityInjector) generatedComponent()).injectSignupFormActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The holder is set up after super.onCreate, once the superclass chain has finished its own
    // creation work.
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

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
