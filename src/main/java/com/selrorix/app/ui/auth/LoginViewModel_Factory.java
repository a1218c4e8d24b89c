/*
 * Builds LoginViewModel objects for Dagger from four dependencies: a LoginUseCase, a
 * BiometricAuthUseCase, an MpinAuthUseCase and an AuthRepository. Each is held as a provider, and
 * get resolves all four, then passes them to newInstance, which calls the constructor in that same
 * order. create and the constructor only store the providers, so nothing is resolved until get
 * runs.
 */
package com.selrorix.app.ui.auth;

import com.selrorix.app.data.repository.AuthRepository;
import com.selrorix.app.domain.usecase.BiometricAuthUseCase;
import com.selrorix.app.domain.usecase.LoginUseCase;
import com.selrorix.app.domain.usecase.MpinAuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BiometricAuthUseCase> biometricAuthUseCaseProvider;

  private final Provider<MpinAuthUseCase> mpinAuthUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BiometricAuthUseCase> biometricAuthUseCaseProvider,
      Provider<MpinAuthUseCase> mpinAuthUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.biometricAuthUseCaseProvider = biometricAuthUseCaseProvider;
    this.mpinAuthUseCaseProvider = mpinAuthUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers resolve left to right; if one throws, the later ones are not asked and no view
    // model is built.
    return newInstance(loginUseCaseProvider.get(), biometricAuthUseCaseProvider.get(), mpinAuthUseCaseProvider.get(), authRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BiometricAuthUseCase> biometricAuthUseCaseProvider,
      Provider<MpinAuthUseCase> mpinAuthUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, biometricAuthUseCaseProvider, mpinAuthUseCaseProvider, authRepositoryProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the view model without providers.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      BiometricAuthUseCase biometricAuthUseCase, MpinAuthUseCase mpinAuthUseCase,
      AuthRepository authRepository) {
    return new LoginViewModel(loginUseCase, biometricAuthUseCase, mpinAuthUseCase, authRepository);
  }
}
