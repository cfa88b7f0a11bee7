package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CSVImportWorker_Factory_Impl implements CSVImportWorker.Factory {
  private final MailReaderWorker_Factory delegateFactory;

  CSVImportWorker_Factory_Impl(MailReaderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MailReaderWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * The returned Provider always yields the same wrapper instance.
   */
  public static Provider<CSVImportWorker.Factory> create(MailReaderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CSVImportWorker_Factory_Impl(delegateFactory));
  }
}
