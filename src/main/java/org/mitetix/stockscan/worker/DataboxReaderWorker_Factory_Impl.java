/*
 * Adapts DataboxReaderWorker_Factory to the worker's nested Factory interface. It forwards create
 * to the delegate's get and exposes the adapter through a fixed-instance Provider.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DataboxReaderWorker_Factory_Impl implements DataboxReaderWorker.Factory {
  private final DataboxReaderWorker_Factory delegateFactory;

  DataboxReaderWorker_Factory_Impl(DataboxReaderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DataboxReaderWorker create(Context context, WorkerParameters params) {
    // The I/O dispatcher comes from the delegate's provider and is resolved on this call.
    return delegateFactory.get(context, params);
  }

  public static Provider<DataboxReaderWorker.Factory> create(
      DataboxReaderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DataboxReaderWorker_Factory_Impl(delegateFactory));
  }
}
