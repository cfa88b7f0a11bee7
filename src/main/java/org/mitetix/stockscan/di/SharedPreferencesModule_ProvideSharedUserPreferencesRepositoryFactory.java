/*
 * Supplies a SharedUserPreferencesRepository by resolving an Android Context and a
 * CoroutineDispatcher from their providers and handing both to
 * SharedPreferencesModule.provideSharedUserPreferencesRepository through the module's INSTANCE.
 */
package org.mitetix.stockscan.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository;

public final class SharedPreferencesModule_ProvideSharedUserPreferencesRepositoryFactory implements Factory<SharedUserPreferencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers only; no Context is read and no dispatcher obtained until get is called.
   */
  public SharedPreferencesModule_ProvideSharedUserPreferencesRepositoryFactory(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SharedUserPreferencesRepository get() {
    // Every call resolves both providers afresh and builds through the module again, so this class
    // keeps no repository; reuse of one instance depends on scoping outside it.
    return provideSharedUserPreferencesRepository(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedUserPreferencesRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SharedPreferencesModule_ProvideSharedUserPreferencesRepositoryFactory(contextProvider, ioDispatcherProvider);
  }

  public static SharedUserPreferencesRepository provideSharedUserPreferencesRepository(
      Context context, CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideSharedUserPreferencesRepository(context, ioDispatcher));
  }
}
