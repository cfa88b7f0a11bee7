/*
 * Supplies ImportedEntryRepository instances to Dagger. get() takes an ImportedEntryDao and a
 * CoroutineDispatcher from the two providers and passes them to newInstance, which calls the
 * repository constructor, so every get() call builds a new repository.
 */
package org.mitetix.stockscan.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.dao.ImportedEntryDao;

public final class ImportedEntryRepository_Factory implements Factory<ImportedEntryRepository> {
  private final Provider<ImportedEntryDao> importedEntryDaoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ImportedEntryRepository_Factory(Provider<ImportedEntryDao> importedEntryDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.importedEntryDaoProvider = importedEntryDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ImportedEntryRepository get() {
    // The DAO provider is queried before the dispatcher provider, because Java evaluates arguments
    // left to right.
    return newInstance(importedEntryDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static ImportedEntryRepository_Factory create(
      Provider<ImportedEntryDao> importedEntryDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ImportedEntryRepository_Factory(importedEntryDaoProvider, ioDispatcherProvider);
  }

  /**
   * Needs no providers, so callers that already hold a DAO and a dispatcher can build a repository
   * directly.
   */
  public static ImportedEntryRepository newInstance(ImportedEntryDao importedEntryDao,
      CoroutineDispatcher ioDispatcher) {
    return new ImportedEntryRepository(importedEntryDao, ioDispatcher);
  }
}
