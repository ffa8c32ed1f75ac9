/*
 * Adds dependency injection to an abstract BaseActivity subclass for NotificationActivity. The
 * constructor registers a listener that calls inject() once a context is available, and inject()
 * asks a lazily created ActivityComponentManager for its component and has it inject this
 * instance. onCreate fetches the manager's SavedStateHandleHolder, onDestroy clears it, and the
 * default ViewModel factory is wrapped so that factory lookups go through
 * DefaultViewModelFactories.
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

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



public abstract class Hilt_NotificationActivity<VB extends ViewBinding> extends BaseActivity<VB> implements
        GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector call, so any later or reentrant inject() call returns at once; nothing
   * guards it across threads.
   */
  private boolean injected = false;

  public Hilt_NotificationActivity() {
    super();
    _initHiltInternal();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives this activity's default creation extras; a valid holder is
      // left as the manager returned it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when the Application is not a GeneratedComponentManager or onCreate never
    // ran, and then nothing is cleared.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  // Injects dependencies as soon as a context is available
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking on the volatile field: the outer read skips the lock once the manager
    // exists, and the inner read keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<?> componentManager() {
    return activityComponentManager();
  }

  public void inject() {
    if (!injected) {
      // The concrete instance must be a NotificationActivity, because the checked cast on the
      // injector call throws ClassCastException otherwise.
      injected = true;
      ((NotificationActivity_GeneratedInjector)generatedComponent()).injectNotificationActivity((NotificationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed in as the delegate, so ViewModelProvider requests without an
    // explicit factory go through the wrapper.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
