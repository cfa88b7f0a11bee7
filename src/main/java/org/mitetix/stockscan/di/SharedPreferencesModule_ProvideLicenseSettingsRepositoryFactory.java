/*
 * Supplies a LicenseSettingsRepository by resolving an Android Context and a CoroutineDispatcher
 * from their providers and handing both to
 * SharedPreferencesModule.provideLicenseSettingsRepository through the module's INSTANCE.
 */
package org.mitetix.stockscan.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.LicenseSettingsRepository;

public final class SharedPreferencesModule_ProvideLicenseSettingsRepositoryFactory implements Factory<LicenseSettingsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers; no Context or dispatcher is obtained until get runs.
   */
  public SharedPreferencesModule_ProvideLicenseSettingsRepositoryFactory(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LicenseSettingsRepository get() {
    // Both providers are asked again on every call and the module method runs again, so this class
    // holds no repository between calls.
    return provideLicenseSettingsRepository(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SharedPreferencesModule_ProvideLicenseSettingsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SharedPreferencesModule_ProvideLicenseSettingsRepositoryFactory(contextProvider, ioDispatcherProvider);
  }

  public static LicenseSettingsRepository provideLicenseSettingsRepository(Context context,
      CoroutineDispatcher ioDispatcher) {
    // A null return from the module is turned into a NullPointerException by
    // checkNotNullFromProvides rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideLicenseSettingsRepository(context, ioDispatcher));
  }
}
