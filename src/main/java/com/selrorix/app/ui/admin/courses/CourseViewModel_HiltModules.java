/*
 * Registers CourseViewModel in Hilt's view-model maps with two Dagger modules keyed by the same
 * lazy class key: one binds the instance as a ViewModel, the other adds the key to the key set.
 */
package com.selrorix.app.ui.admin.courses;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CourseViewModel_HiltModules {
  private CourseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * With no body, Dagger uses the CourseViewModel binding itself as the ViewModel map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CourseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CourseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CourseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
