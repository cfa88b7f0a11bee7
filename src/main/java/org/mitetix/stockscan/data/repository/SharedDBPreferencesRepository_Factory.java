/*
 * Supplies SharedDBPreferencesRepository instances to Dagger. An Android Context and a
 * CoroutineDispatcher come from the stored providers on each get() call and are passed through
 * newInstance to the constructor, creating a new repository every time.
 */
package org.mitetix.stockscan.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SharedDBPreferencesRepository_Factory implements Factory<SharedDBPreferencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SharedDBPreferencesRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SharedDBPreferencesRepository get() {
    // The Context is fetched before the dispatcher, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SharedDBPreferencesRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SharedDBPreferencesRepository_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Creates the repository from values the caller already holds, with no provider lookups.
   */
  public static SharedDBPreferencesRepository newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new SharedDBPreferencesRepository(context, ioDispatcher);
  }
}
