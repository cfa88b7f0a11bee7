/*
 * Supplies NormalizedEntryRepository instances to Dagger. Each get() call fetches a
 * NormalizedEntryDao and a CoroutineDispatcher from the stored providers and passes them through
 * newInstance to the repository constructor, so no repository is reused between calls.
 */
package org.mitetix.stockscan.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.dao.NormalizedEntryDao;

public final class NormalizedEntryRepository_Factory implements Factory<NormalizedEntryRepository> {
  /**
   * Queried anew on every get(), so which DAO a repository receives depends on how this provider
   * is scoped.
   */
  private final Provider<NormalizedEntryDao> normalizedEntryDaoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NormalizedEntryRepository_Factory(
      Provider<NormalizedEntryDao> normalizedEntryDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.normalizedEntryDaoProvider = normalizedEntryDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NormalizedEntryRepository get() {
    return newInstance(normalizedEntryDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static NormalizedEntryRepository_Factory create(
      Provider<NormalizedEntryDao> normalizedEntryDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NormalizedEntryRepository_Factory(normalizedEntryDaoProvider, ioDispatcherProvider);
  }

  /**
   * Used by get() and also callable on its own; it never touches the providers.
   */
  public static NormalizedEntryRepository newInstance(NormalizedEntryDao normalizedEntryDao,
      CoroutineDispatcher ioDispatcher) {
    return new NormalizedEntryRepository(normalizedEntryDao, ioDispatcher);
  }
}
