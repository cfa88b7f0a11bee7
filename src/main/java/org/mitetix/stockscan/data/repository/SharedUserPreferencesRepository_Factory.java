/*
 * Supplies SharedUserPreferencesRepository instances to Dagger. get() reads one Context and one
 * CoroutineDispatcher from its providers and passes them through newInstance to the repository
 * constructor, so each call returns a separate instance.
 */
package org.mitetix.stockscan.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SharedUserPreferencesRepository_Factory implements Factory<SharedUserPreferencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SharedUserPreferencesRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SharedUserPreferencesRepository get() {
    // No instance is kept here; repeated calls create repeated repositories unless the providers
    // or the caller cache them.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SharedUserPreferencesRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SharedUserPreferencesRepository_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repository straight from the given values, skipping the providers.
   */
  public static SharedUserPreferencesRepository newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new SharedUserPreferencesRepository(context, ioDispatcher);
  }
}
