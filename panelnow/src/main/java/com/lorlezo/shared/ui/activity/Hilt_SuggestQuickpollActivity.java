/*
 * Hooks SuggestQuickpollActivity, the subclass this casts itself to, into Hilt injection above
 * BaseActivity. A listener added in the constructor calls inject() once a context is available;
 * inject() takes the activity component from a lazily built ActivityComponentManager and passes
 * this instance to SuggestQuickpollActivity_GeneratedInjector. Under a GeneratedComponentManager
 * application, onCreate obtains a SavedStateHandleHolder from that manager and onDestroy clears
 * it.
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

public abstract class Hilt_SuggestQuickpollActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
  /**
   * Set at most once by lazyComponentManager; volatile lets the unlocked check see another
   * thread's assignment.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before injecting, so the listener and direct calls together inject just once.
   */
  private boolean injected = false;

  /**
   * Null unless initSavedStateHandle found a GeneratedComponentManager application.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_SuggestQuickpollActivity() {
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
    // Wraps the inherited factory as the fallback delegate of Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Double-checked locking: cheap unlocked test, then a re-test under componentManagerLock so
    // racing first calls build one manager.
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
      // The component must implement SuggestQuickpollActivity_GeneratedInjector and this must be a
      // SuggestQuickpollActivity; both casts assume it.
      injected = true;
      ((SuggestQuickpollActivity_GeneratedInjector) generatedComponent()).injectSuggestQuickpollActivity(UnsafeCasts.<SuggestQuickpollActivity>unsafeCast(this));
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
