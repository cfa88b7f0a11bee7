/*
 * Builds ExportFragmentViewModel instances for Dagger from three providers kept as fields. The
 * providers are a user-preferences repository, a license repository and a coroutine dispatcher.
 * create wraps them in a new factory. Each get call draws one value from every provider and hands
 * them to newInstance, which calls the view model constructor.
 */
package org.mitetix.stockscan.view.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.LicenseSettingsRepository;
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository;

public final class ExportFragmentViewModel_Factory implements Factory<ExportFragmentViewModel> {
  private final Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider;

  private final Provider<LicenseSettingsRepository> licenseRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ExportFragmentViewModel_Factory(
      Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider,
      Provider<LicenseSettingsRepository> licenseRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedUserPrefRepoProvider = sharedUserPrefRepoProvider;
    this.licenseRepoProvider = licenseRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ExportFragmentViewModel get() {
    return newInstance(sharedUserPrefRepoProvider.get(), licenseRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ExportFragmentViewModel_Factory create(
      Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider,
      Provider<LicenseSettingsRepository> licenseRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ExportFragmentViewModel_Factory(sharedUserPrefRepoProvider, licenseRepoProvider, ioDispatcherProvider);
  }

  /**
   * Skips the providers so callers can pass instances they already hold, for example a test
   * dispatcher.
   */
  public static ExportFragmentViewModel newInstance(
      SharedUserPreferencesRepository sharedUserPrefRepo, LicenseSettingsRepository licenseRepo,
      CoroutineDispatcher ioDispatcher) {
    return new ExportFragmentViewModel(sharedUserPrefRepo, licenseRepo, ioDispatcher);
  }
}
