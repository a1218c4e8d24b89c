/*
 * Supplies MpinAuthUseCase instances to Dagger from two dependencies, an AuthRepository and the
 * preferences DataStore. Both providers are stored at construction, and each get call resolves
 * them and passes the results to newInstance.
 */
package com.selrorix.app.domain.usecase;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.selrorix.app.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MpinAuthUseCase_Factory implements Factory<MpinAuthUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public MpinAuthUseCase_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public MpinAuthUseCase get() {
    // Arguments are evaluated left to right, so the repository is resolved before the store,
    // matching the constructor's parameter order; a new use case is returned on every call.
    return newInstance(repositoryProvider.get(), dataStoreProvider.get());
  }

  public static MpinAuthUseCase_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new MpinAuthUseCase_Factory(repositoryProvider, dataStoreProvider);
  }

  public static MpinAuthUseCase newInstance(AuthRepository repository,
      DataStore<Preferences> dataStore) {
    return new MpinAuthUseCase(repository, dataStore);
  }
}
