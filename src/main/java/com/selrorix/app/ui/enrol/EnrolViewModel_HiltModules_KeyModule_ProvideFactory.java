/*
 * Exposes KeyModule's true key-set entry for EnrolViewModel through Dagger's Factory interface.
 * Both get and provide delegate to KeyModule.provide.
 */
package com.selrorix.app.ui.enrol;

import dagger.internal.Factory;

public final class EnrolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnrolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnrolViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared instance is built once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final EnrolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnrolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
