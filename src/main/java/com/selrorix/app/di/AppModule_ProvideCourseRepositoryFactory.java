/*
 * Binds the CourseRepository interface to CourseRepositoryImpl. On each get the implementation
 * comes from the provider, passes through AppModule.INSTANCE.provideCourseRepository, and is
 * rejected with an exception if the module returns null.
 */
package com.selrorix.app.di;

import com.selrorix.app.data.repository.CourseRepository;
import com.selrorix.app.data.repository.CourseRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCourseRepositoryFactory implements Factory<CourseRepository> {
  private final Provider<CourseRepositoryImpl> implProvider;

  public AppModule_ProvideCourseRepositoryFactory(Provider<CourseRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CourseRepository get() {
    return provideCourseRepository(implProvider.get());
  }

  public static AppModule_ProvideCourseRepositoryFactory create(
      Provider<CourseRepositoryImpl> implProvider) {
    return new AppModule_ProvideCourseRepositoryFactory(implProvider);
  }

  public static CourseRepository provideCourseRepository(CourseRepositoryImpl impl) {
    // The static form lets callers that already hold an implementation apply the same module call
    // and null check.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCourseRepository(impl));
  }
}
