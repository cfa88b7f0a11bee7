/*
 * Supplies a NormalizedEntryRepository by taking an AppDatabase and a CoroutineDispatcher from
 * their providers and passing them to AppModule.provideNormalizedEntryRepository.
 */
package org.mitetix.stockscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.AppDatabase;
import org.mitetix.stockscan.data.repository.NormalizedEntryRepository;

public final class AppModule_ProvideNormalizedEntryRepositoryFactory implements Factory<NormalizedEntryRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AppModule_ProvideNormalizedEntryRepositoryFactory(Provider<AppDatabase> dbProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbProvider = dbProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NormalizedEntryRepository get() {
    // Nothing is cached here: every call resolves both providers and runs the module method again,
    // so reuse of one repository depends on scoping outside this class.
    return provideNormalizedEntryRepository(dbProvider.get(), ioDispatcherProvider.get());
  }

  public static AppModule_ProvideNormalizedEntryRepositoryFactory create(
      Provider<AppDatabase> dbProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppModule_ProvideNormalizedEntryRepositoryFactory(dbProvider, ioDispatcherProvider);
  }

  public static NormalizedEntryRepository provideNormalizedEntryRepository(AppDatabase db,
      CoroutineDispatcher ioDispatcher) {
    // A null result from the module method is turned into a NullPointerException by
    // checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNormalizedEntryRepository(db, ioDispatcher));
  }
}
