/*
 * Builds AdmissionViewModel objects from an AdmissionRepository provider; get resolves the
 * provider and hands the repository to newInstance, which calls the constructor.
 */
package com.selrorix.app.ui.admin.admissions;

import com.selrorix.app.data.repository.AdmissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmissionViewModel_Factory implements Factory<AdmissionViewModel> {
  private final Provider<AdmissionRepository> repositoryProvider;

  public AdmissionViewModel_Factory(Provider<AdmissionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AdmissionViewModel get() {
    // Returns a new view model on every call; this factory keeps no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static AdmissionViewModel_Factory create(
      Provider<AdmissionRepository> repositoryProvider) {
    return new AdmissionViewModel_Factory(repositoryProvider);
  }

  public static AdmissionViewModel newInstance(AdmissionRepository repository) {
    return new AdmissionViewModel(repository);
  }
}
