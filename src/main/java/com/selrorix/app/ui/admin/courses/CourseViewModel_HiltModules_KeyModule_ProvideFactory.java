/*
 * Wraps KeyModule's constant true as a Dagger Boolean factory, with get and the static provide
 * both forwarding to the module method.
 */
package com.selrorix.app.ui.admin.courses;

import dagger.internal.Factory;

public final class CourseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CourseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back the one instance kept in InstanceHolder, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CourseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CourseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
