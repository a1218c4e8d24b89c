/*
 * Builds CourseRepositoryImpl from a Firestore provider and a Cloud Storage provider. Each get
 * call resolves both providers and constructs a new repository through newInstance, while create
 * and the public constructor only store the providers.
 */
package com.selrorix.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseRepositoryImpl_Factory implements Factory<CourseRepositoryImpl> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseStorage> storageProvider;

  public CourseRepositoryImpl_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseStorage> storageProvider) {
    this.firestoreProvider = firestoreProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CourseRepositoryImpl get() {
    // Firestore is resolved before storage, and both are fetched per call rather than when the
    // factory is built.
    return newInstance(firestoreProvider.get(), storageProvider.get());
  }

  public static CourseRepositoryImpl_Factory create(
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseStorage> storageProvider) {
    return new CourseRepositoryImpl_Factory(firestoreProvider, storageProvider);
  }

  public static CourseRepositoryImpl newInstance(FirebaseFirestore firestore,
      FirebaseStorage storage) {
    return new CourseRepositoryImpl(firestore, storage);
  }
}
