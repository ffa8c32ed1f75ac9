/*
 * Gives BaseActivity subclasses that use a view binding type VB Hilt field injection for the
 * report-comment screen. Construction registers a listener that calls inject() when the context
 * becomes available. inject() obtains the ReportCommentActivityInjector from the activity
 * component held by a lazily created ActivityComponentManager. The same manager provides the
 * SavedStateHandleHolder that onCreate attaches and onDestroy clears. It also backs the ViewModel
 * factory returned by getDefaultViewModelProviderFactory.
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



public abstract class Hilt_ReportCommentActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock on the fast path, so it must be volatile for the double-checked creation
   * in getComponentManager to publish a complete object.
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
    // Only the first caller to find the field null builds the manager; later callers, and any
    // caller that loses the race inside the lock, reuse the same instance.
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
    // DefaultViewModelFactories builds a factory around the superclass one, letting Hilt-annotated
    // view models receive their dependencies while keeping the default path for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  private void initSavedStateHandle() {
    // The holder is only fetched for a Hilt application; for any other application
    // savedStateHandleHolder remains null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder has no creation extras yet, so the activity's default extras are
      // supplied before any SavedStateHandle is built from it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Set before the injector runs, so a second call, including a re-entrant one, finds it true and
   * does nothing.
   */
  private boolean injected = false;

  public Hilt_ReportCommentActivity() {
    // Injection is deferred to the listener because the component needs the activity's context,
    // which is not ready while the constructor runs.
    registerInjectListener();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ReportCommentActivityInjector) generatedComponent()).injectReportCommentActivity(UnsafeCasts.unsafeCast(this));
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
