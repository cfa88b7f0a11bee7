/*
 * Supplies SharedAppPreferencesRepository instances to Dagger. get() asks the Context provider,
 * then the dispatcher provider, and builds a fresh repository from the two values through
 * newInstance.
 */
package org.mitetix.stockscan.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SharedAppPreferencesRepository_Factory implements Factory<SharedAppPreferencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SharedAppPreferencesRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SharedAppPreferencesRepository get() {
    // Both providers are asked again on every call, so nothing is cached in this object; a caller
    // that needs a single repository must hold on to the result.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SharedAppPreferencesRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SharedAppPreferencesRepository_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Plain constructor call, usable without providers.
   */
  public static SharedAppPreferencesRepository newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new SharedAppPreferencesRepository(context, ioDispatcher);
  }
}
