/*
 * Produces ProductRepositoryImpl instances from a Firestore provider and a Cloud Storage provider.
 * The providers are stored unread until get runs, which resolves both and passes them to
 * newInstance for direct construction, so every get returns a separate repository.
 */
package com.selrorix.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepositoryImpl_Factory implements Factory<ProductRepositoryImpl> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseStorage> storageProvider;

  public ProductRepositoryImpl_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseStorage> storageProvider) {
    this.firestoreProvider = firestoreProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ProductRepositoryImpl get() {
    // Both values come from the providers at this moment, so a provider that creates objects
    // lazily is not triggered until a repository is requested.
    return newInstance(firestoreProvider.get(), storageProvider.get());
  }

  public static ProductRepositoryImpl_Factory create(
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseStorage> storageProvider) {
    return new ProductRepositoryImpl_Factory(firestoreProvider, storageProvider);
  }

  public static ProductRepositoryImpl newInstance(FirebaseFirestore firestore,
      FirebaseStorage storage) {
    return new ProductRepositoryImpl(firestore, storage);
  }
}
