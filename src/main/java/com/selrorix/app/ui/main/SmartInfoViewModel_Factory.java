/*
 * Supplies SmartInfoViewModel instances to Dagger. The view model takes no dependencies, so create
 * hands out one shared factory. Each get builds a new view model through the no-argument
 * constructor.
 */
package com.selrorix.app.ui.main;

import dagger.internal.Factory;

public final class SmartInfoViewModel_Factory implements Factory<SmartInfoViewModel> {
  @Override
  public SmartInfoViewModel get() {
    return newInstance();
  }

  public static SmartInfoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartInfoViewModel newInstance() {
    return new SmartInfoViewModel();
  }

  /**
   * The holder defers building the shared factory until create first reads it.
   */
  private static final class InstanceHolder {
    private static final SmartInfoViewModel_Factory INSTANCE = new SmartInfoViewModel_Factory();
  }
}
