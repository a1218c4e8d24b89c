/*
 * Dagger factory for FirebaseFirestore with no dependencies. Every get() goes to
 * AppModule.provideFirebaseFirestore, and a null result throws in checkNotNullFromProvides.
 */
package com.selrorix.app.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideFirebaseFirestore();
  }

  public static AppModule_ProvideFirebaseFirestoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestore provideFirebaseFirestore() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseFirestore());
  }

  /**
   * Java initialises this holder on the first create(), so every caller shares one lazily built
   * factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseFirestoreFactory INSTANCE = new AppModule_ProvideFirebaseFirestoreFactory();
  }
}
