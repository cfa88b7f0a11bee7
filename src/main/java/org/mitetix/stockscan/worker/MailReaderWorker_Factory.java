package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds only the dispatcher provider, since context and parameters are known only when WorkManager
 * starts a run.
 */
public final class MailReaderWorker_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MailReaderWorker_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public MailReaderWorker get(Context context, WorkerParameters workerParams) {
    // The provider is asked again for every worker, so each one gets whatever dispatcher the graph
    // binds now.
    return newInstance(context, workerParams, ioDispatcherProvider.get());
  }

  public static MailReaderWorker_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MailReaderWorker_Factory(ioDispatcherProvider);
  }

  /**
   * Takes the dispatcher directly, so a caller can build a worker without a provider.
   */
  public static MailReaderWorker newInstance(Context context, WorkerParameters workerParams,
      CoroutineDispatcher ioDispatcher) {
    return new MailReaderWorker(context, workerParams, ioDispatcher);
  }
}
