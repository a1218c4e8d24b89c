/*
 * Registers AdmissionViewModel with Hilt's view-model maps through two Dagger modules that share
 * the same lazy class key, one for the binding and one for the key set.
 */
package com.selrorix.app.ui.admin.admissions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdmissionViewModel_HiltModules {
  private AdmissionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdmissionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdmissionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdmissionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is the value stored under the AdmissionViewModel key in the key-set map.
      return true;
    }
  }
}
