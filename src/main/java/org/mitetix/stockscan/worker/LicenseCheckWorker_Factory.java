/*
 * Builds LicenseCheckWorker instances by pairing the runtime Context and WorkerParameters with an
 * I/O dispatcher, a license-settings repository and a shared user-preferences repository taken
 * from providers. The static create method builds the factory from those three providers. Each
 * call to get resolves them at that moment and passes the results to newInstance, which calls the
 * worker constructor. Both Impl adapters call get once per worker they create.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.LicenseSettingsRepository;
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository;

public final class LicenseCheckWorker_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LicenseSettingsRepository> licenseSettRepoProvider;

  private final Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider;

  public LicenseCheckWorker_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LicenseSettingsRepository> licenseSettRepoProvider,
      Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.licenseSettRepoProvider = licenseSettRepoProvider;
    this.sharedUserPrefRepoProvider = sharedUserPrefRepoProvider;
  }

  public LicenseCheckWorker get(Context context, WorkerParameters workerParams) {
    // Providers are read on every call, so the binding's scope decides whether separate workers
    // see the same repository or dispatcher instance. For an unscoped binding, each new worker
    // would receive a fresh one.
    return newInstance(context, workerParams, ioDispatcherProvider.get(), licenseSettRepoProvider.get(), sharedUserPrefRepoProvider.get());
  }

  public static LicenseCheckWorker_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LicenseSettingsRepository> licenseSettRepoProvider,
      Provider<SharedUserPreferencesRepository> sharedUserPrefRepoProvider) {
    return new LicenseCheckWorker_Factory(ioDispatcherProvider, licenseSettRepoProvider, sharedUserPrefRepoProvider);
  }

  /**
   * Static, so a worker can be built from explicitly supplied dependencies without providers, and
   * the argument order must match the worker constructor.
   */
  public static LicenseCheckWorker newInstance(Context context, WorkerParameters workerParams,
      CoroutineDispatcher ioDispatcher, LicenseSettingsRepository licenseSettRepo,
      SharedUserPreferencesRepository sharedUserPrefRepo) {
    return new LicenseCheckWorker(context, workerParams, ioDispatcher, licenseSettRepo, sharedUserPrefRepo);
  }
}
