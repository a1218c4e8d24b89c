/*
 * Base application class that owns the singleton Dagger component and injects SelroRixApp into
 * itself at start-up. The component manager exists as soon as the object does, but its supplier
 * builds the component, with this application as the context module, only when the manager first
 * asks for it. onCreate injects before calling super, so injected fields are ready before any
 * later start-up code.
 */
package com.selrorix.app;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hand-written stand-in for what Hilt's Gradle plugin generates for {@code @HiltAndroidApp}: owns the
 * Dagger singleton component and injects the application.
 */
public abstract class Hilt_SelroRixApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerSelroRixApp_HiltComponents_SingletonC.builder()
                  .applicationContextModule(new ApplicationContextModule(Hilt_SelroRixApp.this))
                  .build();
            }
          });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  /**
   * The flag turns repeat calls into no-ops, so the injector runs once per instance.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((SelroRixApp_GeneratedInjector) generatedComponent())
          .injectSelroRixApp(UnsafeCasts.<SelroRixApp>unsafeCast(this));
    }
  }
}
