/*
 * Supplies LicenseSettingsRepository instances to Dagger. On each get() call it takes an Android
 * Context and a CoroutineDispatcher from its providers and hands them to the repository
 * constructor through newInstance, so each call yields a new repository.
 */
package org.mitetix.stockscan.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LicenseSettingsRepository_Factory implements Factory<LicenseSettingsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LicenseSettingsRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LicenseSettingsRepository get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; the providers are stored and not
   * queried until get().
   */
  public static LicenseSettingsRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LicenseSettingsRepository_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Builds from ready values without any provider lookup.
   */
  public static LicenseSettingsRepository newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new LicenseSettingsRepository(context, ioDispatcher);
  }
}
