/*
 * Implements the DataboxReaderWorker assisted factory by forwarding each create call to one shared
 * DataboxReaderWorker_Factory. That factory supplies the injected I/O dispatcher alongside the
 * caller's context and parameters.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DataboxReaderWorker_AssistedFactory_Impl implements DataboxReaderWorker_AssistedFactory {
  private final DataboxReaderWorker_Factory delegateFactory;

  DataboxReaderWorker_AssistedFactory_Impl(DataboxReaderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DataboxReaderWorker create(Context context, WorkerParameters parameters) {
    // The delegate resolves the dispatcher, so the caller supplies only context and parameters.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DataboxReaderWorker_AssistedFactory> create(
      DataboxReaderWorker_Factory delegateFactory) {
    // Wraps one adapter in a Provider, so every get returns the same object.
    return InstanceFactory.create(new DataboxReaderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
