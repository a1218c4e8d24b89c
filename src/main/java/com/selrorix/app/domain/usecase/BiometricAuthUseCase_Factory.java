/*
 * Supplies BiometricAuthUseCase instances to Dagger: the provider of the preferences DataStore is
 * kept, and each get call draws a store from it and hands it to newInstance, which runs the
 * constructor.
 */
package com.selrorix.app.domain.usecase;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricAuthUseCase_Factory implements Factory<BiometricAuthUseCase> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public BiometricAuthUseCase_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public BiometricAuthUseCase get() {
    // Each call builds a new use case; the provider is read here, not when the factory is made.
    return newInstance(dataStoreProvider.get());
  }

  public static BiometricAuthUseCase_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new BiometricAuthUseCase_Factory(dataStoreProvider);
  }

  public static BiometricAuthUseCase newInstance(DataStore<Preferences> dataStore) {
    return new BiometricAuthUseCase(dataStore);
  }
}
