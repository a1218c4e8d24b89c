/*
 * Supplies ToggleStatusUseCase instances to Dagger from a stored ProductRepository provider; get
 * resolves that provider on each call and hands the repository to newInstance.
 */
package com.selrorix.app.domain.usecase;

import com.selrorix.app.data.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleStatusUseCase_Factory implements Factory<ToggleStatusUseCase> {
  private final Provider<ProductRepository> repositoryProvider;

  public ToggleStatusUseCase_Factory(Provider<ProductRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ToggleStatusUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ToggleStatusUseCase_Factory create(
      Provider<ProductRepository> repositoryProvider) {
    return new ToggleStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Calls the constructor directly with an already-resolved repository, so it can also be used
   * outside the provider path.
   */
  public static ToggleStatusUseCase newInstance(ProductRepository repository) {
    return new ToggleStatusUseCase(repository);
  }
}
