/*
 * Supplies Hilt dependency injection to the signup-complete activity it extends. Registering a
 * context-available listener in the constructor leads to inject(). inject() uses the
 * SignupCompleteActivityInjector taken from the activity component and runs once per instance. The
 * component is reached through an ActivityComponentManager that is created lazily and shared with
 * the saved-state setup. onCreate attaches the SavedStateHandleHolder for Hilt applications and
 * onDestroy clears it. The ViewModel factory is a Hilt wrapper around the default one.
 */
package com.lorlezo.panelnow.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



public abstract class Hilt_SignupCompleteActivity extends com.lorlezo.shared.ui.activity.SignupCompleteActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once inside the lock and read freely afterwards; volatile guarantees readers see the
   * finished manager rather than a partly built one.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking keeps creation to a single manager while letting every call after the
    // first avoid synchronization.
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
    // The default factory from the superclass is passed in so view models Hilt does not handle are
    // still created the normal way.
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Runs only for a Hilt application; for any other kind the holder is never assigned and
      // stays null.
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // A holder reporting invalid lacks creation extras, so the default ones are set before any
      // SavedStateHandle is derived from it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Guards inject() so field injection happens once per instance, however many times the method is
   * reached.
   */
  private boolean injected = false;

  public Hilt_SignupCompleteActivity() {
    registerInjectListener();
  }

  public void inject() {
    // Setting the flag first means a re-entrant or repeated call sees true and returns without
    // injecting twice.
    if (!injected) {
      injected = true;
      ((SignupCompleteActivityInjector) generatedComponent()).injectSignupCompleteActivity(UnsafeCasts.unsafeCast(this));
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

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
