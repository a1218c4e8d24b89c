/*
 * Supplies DeleteProductUseCase instances to Dagger: a ProductRepository provider is stored at
 * construction, and each get call resolves it and builds a new use case through newInstance.
 */
package com.selrorix.app.domain.usecase;

import com.selrorix.app.data.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteProductUseCase_Factory implements Factory<DeleteProductUseCase> {
  private final Provider<ProductRepository> repositoryProvider;

  public DeleteProductUseCase_Factory(Provider<ProductRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteProductUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create only wraps the provider; no repository is fetched until get runs.
   */
  public static DeleteProductUseCase_Factory create(
      Provider<ProductRepository> repositoryProvider) {
    return new DeleteProductUseCase_Factory(repositoryProvider);
  }

  public static DeleteProductUseCase newInstance(ProductRepository repository) {
    return new DeleteProductUseCase(repository);
  }
}
