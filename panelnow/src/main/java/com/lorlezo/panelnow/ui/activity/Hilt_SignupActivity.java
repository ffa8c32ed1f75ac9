/*
 * Wires the signup activity it extends into Hilt. A context-available listener added in the
 * constructor calls inject(), which casts the activity component to SignupActivityInjector and
 * injects this instance at most once. One ActivityComponentManager, created on first request and
 * then reused, supplies that component. The same manager also supplies the SavedStateHandleHolder
 * set up in onCreate and cleared in onDestroy. The default ViewModel factory is wrapped so Hilt
 * can supply view models.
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



public abstract class Hilt_SignupActivity extends com.lorlezo.shared.ui.activity.SignupActivity implements GeneratedComponentManagerHolder {
  /**
   * Holds the single manager for this activity; volatile because getComponentManager reads it
   * outside the synchronized block.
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
    // First check avoids locking after creation; the second, inside the lock, ensures only one
    // manager is ever assigned even if two threads arrive together.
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
    // Returns a Hilt-aware factory layered over the superclass default, which still handles view
    // models Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  private void initSavedStateHandle() {
    // Only a Hilt application can hand out the holder; otherwise the field stays null and
    // onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // When the holder is invalid it has no extras, so the activity's default creation extras are
      // given to it here.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Shared by the listener and direct callers of inject() so injection happens once per activity
   * instance.
   */
  private boolean injected = false;

  public Hilt_SignupActivity() {
    registerInjectListener();
  }

  public void inject() {
    // The flag is flipped before the injector call, so a repeated call, even from within
    // injection, returns without injecting again.
    if (!injected) {
      injected = true;
      ((SignupActivityInjector) generatedComponent()).injectSignupActivity(UnsafeCasts.unsafeCast(this));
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
