/*
 * Exposes KeyModule's constant flag as a Dagger Boolean factory whose get just delegates to the
 * module method.
 */
package com.selrorix.app.ui.admin.admissions;

import dagger.internal.Factory;

public final class AdmissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdmissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdmissionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom builds the single instance lazily, on the first create call, under the JVM's
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final AdmissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdmissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
