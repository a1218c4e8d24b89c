/*
 * Creates AdmissionRepositoryImpl objects from two providers, one for a Firestore client and one
 * for a Cloud Functions client. get asks each provider for a value at call time, Firestore first,
 * and passes both to newInstance. Nothing is cached here, so every get builds a new repository,
 * although the clients it receives may be shared if the providers return shared objects.
 */
package com.selrorix.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmissionRepositoryImpl_Factory implements Factory<AdmissionRepositoryImpl> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  public AdmissionRepositoryImpl_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.firestoreProvider = firestoreProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public AdmissionRepositoryImpl get() {
    return newInstance(firestoreProvider.get(), functionsProvider.get());
  }

  public static AdmissionRepositoryImpl_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    return new AdmissionRepositoryImpl_Factory(firestoreProvider, functionsProvider);
  }

  /**
   * This is the direct construction path without providers; get routes through it, so constructor
   * changes only need updating here.
   */
  public static AdmissionRepositoryImpl newInstance(FirebaseFirestore firestore,
      FirebaseFunctions functions) {
    return new AdmissionRepositoryImpl(firestore, functions);
  }
}
