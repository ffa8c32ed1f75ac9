/*
 * Gives EntertainmentFragment its injected members. The first attach wraps the host context in
 * componentContext and calls the member injector. The injector comes from a component that
 * lazyComponentManager builds once, under componentManagerLock. getContext and onGetLayoutInflater
 * both hand out wrappers, so code that resolves things from this fragment's context reaches its
 * component. The default view model factory is wrapped by DefaultViewModelFactories around the
 * superclass factory.
 */
package com.lorlezo.shared.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.shared.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



/**
 * Hilt base for EntertainmentFragment: it builds the component lazily and injects on the first attach.
 */
public abstract class Hilt_EntertainmentFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so that a thread skipping the lock in lazyComponentManager sees the manager only
   * after it is complete.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice when both onAttach overloads run, or when the fragment is
   * attached again.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored alongside the wrapper and used by getContext to choose between null and the wrapper
      // after detach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  private boolean disableGetContextFix;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching is allowed only to the activity the existing wrapper came from; a different
    // activity throws.
    Preconditions.checkState(
        componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained." );
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Either overload may be the entry point, so each sets up the wrapper and injects; repeats do
    // nothing.
    initComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Once detached, the wrapped context is only kept when the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      // With no host context and the fix enabled, callers get null just as an unwrapped fragment
      // would.
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check inside the lock stops a racing thread from replacing a manager
          // already built.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((EntertainmentFragment_GeneratedInjector) this.generatedComponent()).injectEntertainmentFragment((EntertainmentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries this fragment's wrapper, so inflated views are not bound to the
    // bare activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
