package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Lets MailReaderWorker.Factory callers use the same construction path as the assisted factory.
 */
public final class MailReaderWorker_Factory_Impl implements MailReaderWorker.Factory {
  private final MailReaderWorker_Factory delegateFactory;

  MailReaderWorker_Factory_Impl(MailReaderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MailReaderWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * The constructor is package-private, so outside code gets this factory only through this
   * provider.
   */
  public static Provider<MailReaderWorker.Factory> create(MailReaderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MailReaderWorker_Factory_Impl(delegateFactory));
  }
}
