/*
 * Supplies FirebaseStorage from AppModule.INSTANCE.provideFirebaseStorage and rejects a null
 * result. The factory has no inputs, so create returns one shared instance from a lazily
 * initialized holder class.
 */
package com.selrorix.app.di;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseStorageFactory implements Factory<FirebaseStorage> {
  @Override
  public FirebaseStorage get() {
    // Nothing is cached in this factory, and each get calls the module method again.
    return provideFirebaseStorage();
  }

  public static AppModule_ProvideFirebaseStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseStorage provideFirebaseStorage() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseStorage());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseStorageFactory INSTANCE = new AppModule_ProvideFirebaseStorageFactory();
  }
}
