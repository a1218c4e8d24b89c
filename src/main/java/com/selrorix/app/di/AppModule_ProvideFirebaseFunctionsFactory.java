/*
 * Dagger factory for FirebaseFunctions with no dependencies. Every get() goes to
 * AppModule.provideFirebaseFunctions, and a null result throws in checkNotNullFromProvides.
 */
package com.selrorix.app.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseFunctionsFactory implements Factory<FirebaseFunctions> {
  @Override
  public FirebaseFunctions get() {
    return provideFirebaseFunctions();
  }

  public static AppModule_ProvideFirebaseFunctionsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFunctions provideFirebaseFunctions() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseFunctions());
  }

  /**
   * Java initialises this holder on the first create(), so every caller shares one lazily built
   * factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseFunctionsFactory INSTANCE = new AppModule_ProvideFirebaseFunctionsFactory();
  }
}
