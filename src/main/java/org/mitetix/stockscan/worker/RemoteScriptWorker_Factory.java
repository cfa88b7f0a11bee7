package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds only the dispatcher provider, since context and parameters are known only when WorkManager
 * starts a run.
 */
public final class RemoteScriptWorker_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RemoteScriptWorker_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public RemoteScriptWorker get(Context context, WorkerParameters workerParams) {
    // The provider is asked again for every worker, so each one gets whatever dispatcher the graph
    // binds now.
    return newInstance(context, workerParams, ioDispatcherProvider.get());
  }

  public static RemoteScriptWorker_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoteScriptWorker_Factory(ioDispatcherProvider);
  }

  /**
   * Takes the dispatcher directly, so a caller can build a worker without a provider.
   */
  public static RemoteScriptWorker newInstance(Context context, WorkerParameters workerParams,
      CoroutineDispatcher ioDispatcher) {
    return new RemoteScriptWorker(context, workerParams, ioDispatcher);
  }
}
