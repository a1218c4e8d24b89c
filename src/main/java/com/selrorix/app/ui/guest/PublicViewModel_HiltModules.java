/*
 * Declares two Dagger modules that register PublicViewModel with Hilt's view model map under a
 * lazy class key.
 */
package com.selrorix.app.ui.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PublicViewModel_HiltModules {
  private PublicViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The injected PublicViewModel becomes the ViewModel map value for its class, so Hilt can
     * build it on request.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PublicViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PublicViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A true entry under the same key lists PublicViewModel in the key set without instantiating
     * it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PublicViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
