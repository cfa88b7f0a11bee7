/*
 * Supplies an ImportedEntryRepository by taking an AppDatabase and a CoroutineDispatcher from
 * their providers and passing them to AppModule.provideImportedEntryRepository.
 */
package org.mitetix.stockscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.AppDatabase;
import org.mitetix.stockscan.data.repository.ImportedEntryRepository;

public final class AppModule_ProvideImportedEntryRepositoryFactory implements Factory<ImportedEntryRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AppModule_ProvideImportedEntryRepositoryFactory(Provider<AppDatabase> dbProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbProvider = dbProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ImportedEntryRepository get() {
    // No instance is kept: each call asks both providers again and builds through the module
    // again, so any sharing of one repository comes from scoping outside this class.
    return provideImportedEntryRepository(dbProvider.get(), ioDispatcherProvider.get());
  }

  public static AppModule_ProvideImportedEntryRepositoryFactory create(
      Provider<AppDatabase> dbProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppModule_ProvideImportedEntryRepositoryFactory(dbProvider, ioDispatcherProvider);
  }

  public static ImportedEntryRepository provideImportedEntryRepository(AppDatabase db,
      CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImportedEntryRepository(db, ioDispatcher));
  }
}
