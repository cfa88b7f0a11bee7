/*
 * Builds SettingsFragmentViewModel instances for Dagger from seven providers. The providers supply
 * the app, user and DB shared-preference repositories, the license settings repository, the
 * imported and normalized entry repositories, and a coroutine dispatcher. create only wraps the
 * providers in a new factory. Every get call pulls one value from each provider and passes them to
 * newInstance, which calls the constructor. Nothing is cached here, so each get returns a new view
 * model. Whether the underlying repositories are shared comes from the providers' own scopes.
 */
package org.mitetix.stockscan.view.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.ImportedEntryRepository;
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository;
import org.mitetix.stockscan.data.repository.NormalizedEntryRepository;
import org.mitetix.stockscan.data.repository.SharedAppPreferencesRepository;
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository;
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository;

public final class SettingsFragmentViewModel_Factory implements Factory<SettingsFragmentViewModel> {
  private final Provider<SharedAppPreferencesRepository> sharedAppPrefRepoProvider;

  private final Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider;

  private final Provider<SharedDBPreferencesRepository> sharedDBPrefRepoProvider;

  private final Provider<LicenseSettingsRepository> licenseSettRepoProvider;

  private final Provider<ImportedEntryRepository> importedEntryRepoProvider;

  private final Provider<NormalizedEntryRepository> normEntryRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SettingsFragmentViewModel_Factory(
      Provider<SharedAppPreferencesRepository> sharedAppPrefRepoProvider,
      Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider,
      Provider<SharedDBPreferencesRepository> sharedDBPrefRepoProvider,
      Provider<LicenseSettingsRepository> licenseSettRepoProvider,
      Provider<ImportedEntryRepository> importedEntryRepoProvider,
      Provider<NormalizedEntryRepository> normEntryRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Keeps the providers without calling them, so constructing the factory creates no repository
    // or dispatcher.
    this.sharedAppPrefRepoProvider = sharedAppPrefRepoProvider;
    this.sharedUserPrefRepoProvider = sharedUserPrefRepoProvider;
    this.sharedDBPrefRepoProvider = sharedDBPrefRepoProvider;
    this.licenseSettRepoProvider = licenseSettRepoProvider;
    this.importedEntryRepoProvider = importedEntryRepoProvider;
    this.normEntryRepoProvider = normEntryRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SettingsFragmentViewModel get() {
    // Java evaluates these provider calls left to right, from app preferences to the dispatcher,
    // so a throwing provider stops the ones after it from being asked.
    return newInstance(sharedAppPrefRepoProvider.get(), sharedUserPrefRepoProvider.get(), sharedDBPrefRepoProvider.get(), licenseSettRepoProvider.get(), importedEntryRepoProvider.get(), normEntryRepoProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Adds no null checks; a null provider goes unnoticed until get calls get on it and throws
   * NullPointerException.
   */
  public static SettingsFragmentViewModel_Factory create(
      Provider<SharedAppPreferencesRepository> sharedAppPrefRepoProvider,
      Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider,
      Provider<SharedDBPreferencesRepository> sharedDBPrefRepoProvider,
      Provider<LicenseSettingsRepository> licenseSettRepoProvider,
      Provider<ImportedEntryRepository> importedEntryRepoProvider,
      Provider<NormalizedEntryRepository> normEntryRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SettingsFragmentViewModel_Factory(sharedAppPrefRepoProvider, sharedUserPrefRepoProvider, sharedDBPrefRepoProvider, licenseSettRepoProvider, importedEntryRepoProvider, normEntryRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model straight from instances the caller already has, bypassing the providers;
   * all seven values are forwarded to the constructor in parameter order.
   */
  public static SettingsFragmentViewModel newInstance(
      SharedAppPreferencesRepository sharedAppPrefRepo,
      SharedUserPreferencesRepository sharedUserPrefRepo,
      SharedDBPreferencesRepository sharedDBPrefRepo, LicenseSettingsRepository licenseSettRepo,
      ImportedEntryRepository importedEntryRepo, NormalizedEntryRepository normEntryRepo,
      CoroutineDispatcher ioDispatcher) {
    return new SettingsFragmentViewModel(sharedAppPrefRepo, sharedUserPrefRepo, sharedDBPrefRepo, licenseSettRepo, importedEntryRepo, normEntryRepo, ioDispatcher);
  }
}
