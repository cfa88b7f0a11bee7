/*
 * Supplies a SharedAppPreferencesRepository by resolving an Android Context and a
 * CoroutineDispatcher from their providers and handing both to
 * SharedPreferencesModule.provideSharedAppPreferencesRepository through the module's INSTANCE.
 */
package org.mitetix.stockscan.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.SharedAppPreferencesRepository;

public final class SharedPreferencesModule_ProvideSharedAppPreferencesRepositoryFactory implements Factory<SharedAppPreferencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Keeps the two providers unresolved; construction alone never touches the Context.
   */
  public SharedPreferencesModule_ProvideSharedAppPreferencesRepositoryFactory(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SharedAppPreferencesRepository get() {
    // Each call resolves both providers and calls the module again, so no repository is held here;
    // whether callers share one instance is decided by scoping outside this class.
    return provideSharedAppPreferencesRepository(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedAppPreferencesRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SharedPreferencesModule_ProvideSharedAppPreferencesRepositoryFactory(contextProvider, ioDispatcherProvider);
  }

  public static SharedAppPreferencesRepository provideSharedAppPreferencesRepository(
      Context context, CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideSharedAppPreferencesRepository(context, ioDispatcher));
  }
}
