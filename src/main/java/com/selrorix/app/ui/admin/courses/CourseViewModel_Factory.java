/*
 * Builds CourseViewModel objects for Dagger: a CourseRepository provider is kept, and each get
 * call resolves it and passes the repository to newInstance, which runs the constructor.
 */
package com.selrorix.app.ui.admin.courses;

import com.selrorix.app.data.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseViewModel_Factory implements Factory<CourseViewModel> {
  private final Provider<CourseRepository> repositoryProvider;

  public CourseViewModel_Factory(Provider<CourseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourseViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched until get is called.
   */
  public static CourseViewModel_Factory create(Provider<CourseRepository> repositoryProvider) {
    return new CourseViewModel_Factory(repositoryProvider);
  }

  public static CourseViewModel newInstance(CourseRepository repository) {
    return new CourseViewModel(repository);
  }
}
