/*
 * Supplies KeyModule's boolean key-set entry as a Dagger Factory, with get delegating to the
 * static provide method.
 */
package com.selrorix.app.content;

import dagger.internal.Factory;

public final class ContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The nested holder is initialized on first access to create, and JVM class initialization
     * makes that single shared instance thread-safe without locking.
     */
    private static final ContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
