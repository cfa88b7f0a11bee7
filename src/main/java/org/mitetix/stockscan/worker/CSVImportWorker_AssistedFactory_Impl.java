/*
 * Implements the CSVImportWorker assisted factory by handing each create call to one shared
 * CSVImportWorker_Factory. That factory adds the injected dependencies to the caller's context and
 * parameters.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CSVImportWorker_AssistedFactory_Impl implements CSVImportWorker_AssistedFactory {
  private final CSVImportWorker_Factory delegateFactory;

  CSVImportWorker_AssistedFactory_Impl(CSVImportWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CSVImportWorker create(Context context, WorkerParameters parameters) {
    // The delegate resolves the dispatcher and repositories, so only context and parameters come
    // from the caller.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<CSVImportWorker_AssistedFactory> create(
      CSVImportWorker_Factory delegateFactory) {
    // Wraps one adapter in a Provider, so every get returns the same object.
    return InstanceFactory.create(new CSVImportWorker_AssistedFactory_Impl(delegateFactory));
  }
}
