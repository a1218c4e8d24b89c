/*
 * Exposes KeyModule's true key-set entry for SmartInfoViewModel through Dagger's Factory
 * interface. Both get and provide forward to KeyModule.provide.
 */
package com.selrorix.app.ui.main;

import dagger.internal.Factory;

public final class SmartInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared instance is created lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final SmartInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
