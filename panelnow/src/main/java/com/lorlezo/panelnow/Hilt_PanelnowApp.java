/*
 * Base class for PanelnowApp that owns the application component manager. The manager's supplier
 * builds the Dagger component with this application as its context. onCreate injects the
 * application into that component before the framework's own onCreate runs. The injected flag
 * makes injection a one-time step.
 */
package com.lorlezo.panelnow;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PanelnowApp. It holds the application component (DaggerAppComponent, built on first
 * use) and injects the application once, when onCreate starts.
 */
public abstract class Hilt_PanelnowApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .setApplicationContext(new ApplicationContextModule(Hilt_PanelnowApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so a subclass whose onCreate calls super first already
    // has its fields set.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call skips injection even if the first one
      // has not finished.
      injected = true;
      ((AppInjector) generatedComponent()).inject(UnsafeCasts.<PanelnowApp>unsafeCast(this));
    }
  }
}
