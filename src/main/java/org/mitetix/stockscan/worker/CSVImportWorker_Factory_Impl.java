/*
 * Adapts CSVImportWorker_Factory to the worker's nested Factory interface. It forwards create to
 * the delegate's get and exposes the adapter through a fixed-instance Provider.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CSVImportWorker_Factory_Impl implements CSVImportWorker.Factory {
  private final CSVImportWorker_Factory delegateFactory;

  CSVImportWorker_Factory_Impl(CSVImportWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CSVImportWorker create(Context context, WorkerParameters params) {
    // The dispatcher and repositories come from the delegate's providers, resolved on this call.
    return delegateFactory.get(context, params);
  }

  public static Provider<CSVImportWorker.Factory> create(CSVImportWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CSVImportWorker_Factory_Impl(delegateFactory));
  }
}
