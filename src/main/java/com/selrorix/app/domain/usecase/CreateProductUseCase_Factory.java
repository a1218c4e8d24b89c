/*
 * Supplies CreateProductUseCase instances to Dagger by holding a ProductRepository provider; get
 * draws a repository from it on each call and passes it to newInstance, which runs the
 * constructor.
 */
package com.selrorix.app.domain.usecase;

import com.selrorix.app.data.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateProductUseCase_Factory implements Factory<CreateProductUseCase> {
  private final Provider<ProductRepository> repositoryProvider;

  public CreateProductUseCase_Factory(Provider<ProductRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateProductUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CreateProductUseCase_Factory create(
      Provider<ProductRepository> repositoryProvider) {
    return new CreateProductUseCase_Factory(repositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the use case without a provider or a
   * factory.
   */
  public static CreateProductUseCase newInstance(ProductRepository repository) {
    return new CreateProductUseCase(repository);
  }
}
