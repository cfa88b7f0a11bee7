package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Builds MailReaderWorker for WorkManager: context and parameters come in per call, the IO
 * dispatcher comes from the graph.
 */
public final class MailReaderWorker_AssistedFactory_Impl implements MailReaderWorker_AssistedFactory {
  private final MailReaderWorker_Factory delegateFactory;

  MailReaderWorker_AssistedFactory_Impl(MailReaderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MailReaderWorker create(Context context, WorkerParameters parameters) {
    // Each call yields a new worker, because WorkManager needs a fresh instance for every run.
    return delegateFactory.get(context, parameters);
  }

  /**
   * InstanceFactory hands back this one factory object on every get.
   */
  public static Provider<MailReaderWorker_AssistedFactory> create(
      MailReaderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MailReaderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
