/*
 * Exposes AdmissionRepositoryImpl as the AdmissionRepository interface. get resolves the
 * implementation from its provider and passes it to AppModule.INSTANCE.provideAdmissionRepository,
 * and the result is checked for null before it is returned.
 */
package com.selrorix.app.di;

import com.selrorix.app.data.repository.AdmissionRepository;
import com.selrorix.app.data.repository.AdmissionRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdmissionRepositoryFactory implements Factory<AdmissionRepository> {
  private final Provider<AdmissionRepositoryImpl> implProvider;

  public AppModule_ProvideAdmissionRepositoryFactory(
      Provider<AdmissionRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public AdmissionRepository get() {
    return provideAdmissionRepository(implProvider.get());
  }

  public static AppModule_ProvideAdmissionRepositoryFactory create(
      Provider<AdmissionRepositoryImpl> implProvider) {
    return new AppModule_ProvideAdmissionRepositoryFactory(implProvider);
  }

  public static AdmissionRepository provideAdmissionRepository(AdmissionRepositoryImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAdmissionRepository(impl));
  }
}
