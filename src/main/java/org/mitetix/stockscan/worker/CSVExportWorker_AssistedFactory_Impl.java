/*
 * Implements the CSVExportWorker assisted factory by forwarding each create call to one shared
 * CSVExportWorker_Factory. That factory supplies the injected dependencies alongside the caller's
 * context and parameters.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CSVExportWorker_AssistedFactory_Impl implements CSVExportWorker_AssistedFactory {
  private final CSVExportWorker_Factory delegateFactory;

  CSVExportWorker_AssistedFactory_Impl(CSVExportWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CSVExportWorker create(Context context, WorkerParameters parameters) {
    // The delegate resolves the dispatcher and repositories, so the caller supplies only context
    // and parameters.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<CSVExportWorker_AssistedFactory> create(
      CSVExportWorker_Factory delegateFactory) {
    // Wraps one adapter in a Provider, so every get returns the same object.
    return InstanceFactory.create(new CSVExportWorker_AssistedFactory_Impl(delegateFactory));
  }
}
