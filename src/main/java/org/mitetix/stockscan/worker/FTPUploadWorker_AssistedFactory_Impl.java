/*
 * Implements the FTPUploadWorker assisted factory by forwarding each create call to one shared
 * FTPUploadWorker_Factory. That factory supplies the injected I/O dispatcher alongside the
 * caller's context and parameters.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FTPUploadWorker_AssistedFactory_Impl implements FTPUploadWorker_AssistedFactory {
  private final FTPUploadWorker_Factory delegateFactory;

  FTPUploadWorker_AssistedFactory_Impl(FTPUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FTPUploadWorker create(Context context, WorkerParameters parameters) {
    // The delegate resolves the dispatcher, so the caller supplies only context and parameters.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<FTPUploadWorker_AssistedFactory> create(
      FTPUploadWorker_Factory delegateFactory) {
    // Wraps one adapter in a Provider, so every get returns the same object.
    return InstanceFactory.create(new FTPUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
