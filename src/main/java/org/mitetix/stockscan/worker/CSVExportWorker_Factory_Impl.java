/*
 * Adapts CSVExportWorker_Factory to the worker's nested Factory interface. It forwards create to
 * the delegate's get and exposes the adapter through a fixed-instance Provider.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CSVExportWorker_Factory_Impl implements CSVExportWorker.Factory {
  private final CSVExportWorker_Factory delegateFactory;

  CSVExportWorker_Factory_Impl(CSVExportWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CSVExportWorker create(Context context, WorkerParameters params) {
    // The dispatcher and repositories come from the delegate's providers, resolved on this call.
    return delegateFactory.get(context, params);
  }

  public static Provider<CSVExportWorker.Factory> create(CSVExportWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CSVExportWorker_Factory_Impl(delegateFactory));
  }
}
