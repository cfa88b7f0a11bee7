/*
 * Builds FTPUploadWorker instances from the runtime Context and WorkerParameters plus an I/O
 * dispatcher taken from a provider. The static create method builds the factory, and get resolves
 * the dispatcher on each call. Every path ends in newInstance, which calls the worker constructor.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FTPUploadWorker_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FTPUploadWorker_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public FTPUploadWorker get(Context context, WorkerParameters workerParams) {
    // The dispatcher provider is read on every call, so its binding scope decides whether workers
    // share one dispatcher.
    return newInstance(context, workerParams, ioDispatcherProvider.get());
  }

  public static FTPUploadWorker_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FTPUploadWorker_Factory(ioDispatcherProvider);
  }

  /**
   * Static, so a worker can be built with an explicitly supplied dispatcher.
   */
  public static FTPUploadWorker newInstance(Context context, WorkerParameters workerParams,
      CoroutineDispatcher ioDispatcher) {
    return new FTPUploadWorker(context, workerParams, ioDispatcher);
  }
}
