/*
 * Exposes KeyModule's true key-set entry for PublicViewModel through Dagger's Factory interface.
 * Both get and provide forward to KeyModule.provide.
 */
package com.selrorix.app.ui.guest;

import dagger.internal.Factory;

public final class PublicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PublicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PublicViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the one shared instance is created lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final PublicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
