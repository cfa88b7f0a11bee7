/*
 * Adapts FTPUploadWorker_Factory to the worker's nested Factory interface. It forwards create to
 * the delegate's get and exposes the adapter through a fixed-instance Provider.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FTPUploadWorker_Factory_Impl implements FTPUploadWorker.Factory {
  private final FTPUploadWorker_Factory delegateFactory;

  FTPUploadWorker_Factory_Impl(FTPUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FTPUploadWorker create(Context context, WorkerParameters params) {
    // The I/O dispatcher comes from the delegate's provider and is resolved on this call.
    return delegateFactory.get(context, params);
  }

  public static Provider<FTPUploadWorker.Factory> create(FTPUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FTPUploadWorker_Factory_Impl(delegateFactory));
  }
}
