/*
 * Builds EnrolViewModel instances for Dagger. The constructor or create stores two providers. Each
 * get call asks both providers for an AdmissionRepository and a CourseRepository and passes them
 * to newInstance, which calls the EnrolViewModel constructor. Whether those repositories are
 * shared or fresh depends on how their providers are scoped.
 */
package com.selrorix.app.ui.enrol;

import com.selrorix.app.data.repository.AdmissionRepository;
import com.selrorix.app.data.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrolViewModel_Factory implements Factory<EnrolViewModel> {
  private final Provider<AdmissionRepository> admissionRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public EnrolViewModel_Factory(Provider<AdmissionRepository> admissionRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.admissionRepositoryProvider = admissionRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  @Override
  public EnrolViewModel get() {
    // Both providers are resolved on every call and nothing is cached here, so each get returns a
    // new view model.
    return newInstance(admissionRepositoryProvider.get(), courseRepositoryProvider.get());
  }

  public static EnrolViewModel_Factory create(
      Provider<AdmissionRepository> admissionRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    return new EnrolViewModel_Factory(admissionRepositoryProvider, courseRepositoryProvider);
  }

  /**
   * This lets callers that already hold the repositories build the view model without providers.
   */
  public static EnrolViewModel newInstance(AdmissionRepository admissionRepository,
      CourseRepository courseRepository) {
    return new EnrolViewModel(admissionRepository, courseRepository);
  }
}
