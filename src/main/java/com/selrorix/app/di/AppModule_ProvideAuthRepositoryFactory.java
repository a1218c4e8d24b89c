/*
 * Dagger factory for AuthRepository. Each get() takes an AuthRepositoryImpl from its provider and
 * passes it to AppModule.provideAuthRepository, so whether callers share one instance depends on
 * that provider's scope. checkNotNullFromProvides throws when the module method returns null.
 */
package com.selrorix.app.di;

import com.selrorix.app.data.repository.AuthRepository;
import com.selrorix.app.data.repository.AuthRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthRepositoryImpl> implProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider<AuthRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(implProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      Provider<AuthRepositoryImpl> implProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(implProvider);
  }

  /**
   * The static form lets other factories call the module method with an instance they already
   * hold.
   */
  public static AuthRepository provideAuthRepository(AuthRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthRepository(impl));
  }
}
