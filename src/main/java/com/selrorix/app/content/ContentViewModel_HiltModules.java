/*
 * Registers ContentViewModel in Hilt's view-model map through two Dagger modules keyed by the same
 * ContentViewModel class key: BindsModule maps the key to the view-model binding and KeyModule
 * adds it to the key set.
 */
package com.selrorix.app.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContentViewModel_HiltModules {
  private ContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a presence marker for the key set; the class key carries the meaning.
      return true;
    }
  }
}
