/*
 * Equips BaseActivity subclasses with view binding type VB with Hilt injection for the vote-result
 * screen. When the context becomes available, the listener registered in the constructor calls
 * inject(). inject() injects this instance once through the VoteResultActivityInjector from the
 * activity component. The component comes from an ActivityComponentManager that is built lazily
 * and also provides the SavedStateHandleHolder. onCreate prepares that holder and onDestroy clears
 * it. The ViewModel factory is a Hilt wrapper around the default.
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



public abstract class Hilt_VoteResultActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Assigned once under componentManagerLock and read lock-free afterwards; volatile makes that
   * unlocked read see a fully constructed manager.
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
    // The outer null check avoids locking after creation, and the inner one keeps two threads that
    // both saw null from creating separate managers.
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
    // Wraps rather than replaces the superclass factory, so view models outside Hilt's graph are
    // still created by the default path.
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder carries no creation extras, so the activity's defaults are handed to it
      // before any SavedStateHandle is built.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Ensures inject() runs the component's injector at most once for this activity instance.
   */
  private boolean injected = false;

  public Hilt_VoteResultActivity() {
    registerInjectListener();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((VoteResultActivityInjector) generatedComponent()).injectVoteResultActivity(UnsafeCasts.unsafeCast(this));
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
        // Injection happens here rather than in the constructor because the activity component
        // needs the context, which exists only from this point.
        inject();
      }
    });
  }
}
