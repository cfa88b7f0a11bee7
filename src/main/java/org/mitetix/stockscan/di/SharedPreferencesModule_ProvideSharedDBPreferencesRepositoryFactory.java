/*
 * Supplies a SharedDBPreferencesRepository by resolving an Android Context and a
 * CoroutineDispatcher from their providers and handing both to
 * SharedPreferencesModule.provideSharedDBPreferencesRepository through the module's INSTANCE.
 */
package org.mitetix.stockscan.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository;

public final class SharedPreferencesModule_ProvideSharedDBPreferencesRepositoryFactory implements Factory<SharedDBPreferencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Keeps only the providers; neither the Context nor the dispatcher is obtained until get runs.
   */
  public SharedPreferencesModule_ProvideSharedDBPreferencesRepositoryFactory(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SharedDBPreferencesRepository get() {
    // No repository is cached: every call asks both providers again and runs the module method
    // again, so any single shared instance comes from scoping outside this class.
    return provideSharedDBPreferencesRepository(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedDBPreferencesRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SharedPreferencesModule_ProvideSharedDBPreferencesRepositoryFactory(contextProvider, ioDispatcherProvider);
  }

  public static SharedDBPreferencesRepository provideSharedDBPreferencesRepository(
      Context context, CoroutineDispatcher ioDispatcher) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideSharedDBPreferencesRepository(context, ioDispatcher));
  }
}
