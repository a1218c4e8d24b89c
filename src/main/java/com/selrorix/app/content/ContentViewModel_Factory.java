/*
 * Builds ContentViewModel objects on demand: get pulls a fresh ContentRepository from the stored
 * provider and passes it to newInstance, which calls the constructor directly, while create wraps
 * a provider in a new factory.
 */
package com.selrorix.app.content;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  private final Provider<ContentRepository> repoProvider;

  public ContentViewModel_Factory(Provider<ContentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ContentViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static ContentViewModel_Factory create(Provider<ContentRepository> repoProvider) {
    return new ContentViewModel_Factory(repoProvider);
  }

  public static ContentViewModel newInstance(ContentRepository repo) {
    return new ContentViewModel(repo);
  }
}
