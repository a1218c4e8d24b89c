/*
 * Builds PublicViewModel instances for Dagger. The constructor or create stores providers for a
 * CourseRepository and a ProductRepository. Each get call resolves both and passes them, in that
 * order, to newInstance, which calls the PublicViewModel constructor. The providers' own scoping
 * decides whether the repositories are shared between view models.
 */
package com.selrorix.app.ui.guest;

import com.selrorix.app.data.repository.CourseRepository;
import com.selrorix.app.data.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicViewModel_Factory implements Factory<PublicViewModel> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public PublicViewModel_Factory(Provider<CourseRepository> courseRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public PublicViewModel get() {
    // Providers are queried on every call with no caching, so each get yields a distinct view
    // model.
    return newInstance(courseRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static PublicViewModel_Factory create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new PublicViewModel_Factory(courseRepositoryProvider, productRepositoryProvider);
  }

  /**
   * Argument order must match the PublicViewModel constructor: course repository first, product
   * repository second.
   */
  public static PublicViewModel newInstance(CourseRepository courseRepository,
      ProductRepository productRepository) {
    return new PublicViewModel(courseRepository, productRepository);
  }
}
