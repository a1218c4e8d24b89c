/*
 * Maps the ProductRepositoryImpl binding onto the ProductRepository interface. get obtains the
 * implementation from its provider, runs it through AppModule.INSTANCE.provideProductRepository,
 * and returns the result only after a non-null check.
 */
package com.selrorix.app.di;

import com.selrorix.app.data.repository.ProductRepository;
import com.selrorix.app.data.repository.ProductRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<ProductRepositoryImpl> implProvider;

  public AppModule_ProvideProductRepositoryFactory(Provider<ProductRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ProductRepository get() {
    return provideProductRepository(implProvider.get());
  }

  public static AppModule_ProvideProductRepositoryFactory create(
      Provider<ProductRepositoryImpl> implProvider) {
    return new AppModule_ProvideProductRepositoryFactory(implProvider);
  }

  public static ProductRepository provideProductRepository(ProductRepositoryImpl impl) {
    // A null from the module method causes a NullPointerException here instead of a null being
    // injected downstream.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProductRepository(impl));
  }
}
