/*
 * Creates AuthRepositoryImpl objects from three providers: an Android Context, a FirebaseAuth
 * client and a Firestore client. get resolves the providers in that order on each call and hands
 * the values to newInstance, so each call yields a new repository. The providers are captured at
 * construction and only read when get runs.
 */
package com.selrorix.app.data.repository;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public AuthRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> firestoreProvider) {
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Argument order must match the AuthRepositoryImpl constructor, which is context, then auth,
    // then Firestore.
    return newInstance(contextProvider.get(), authProvider.get(), firestoreProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> firestoreProvider) {
    return new AuthRepositoryImpl_Factory(contextProvider, authProvider, firestoreProvider);
  }

  public static AuthRepositoryImpl newInstance(Context context, FirebaseAuth auth,
      FirebaseFirestore firestore) {
    return new AuthRepositoryImpl(context, auth, firestore);
  }
}
