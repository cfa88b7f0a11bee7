package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Builds RemoteScriptWorker for WorkManager: context and parameters come in per call, the IO
 * dispatcher comes from the graph.
 */
public final class RemoteScriptWorker_AssistedFactory_Impl implements RemoteScriptWorker_AssistedFactory {
  private final RemoteScriptWorker_Factory delegateFactory;

  RemoteScriptWorker_AssistedFactory_Impl(RemoteScriptWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RemoteScriptWorker create(Context context, WorkerParameters parameters) {
    // Each call yields a new worker, because WorkManager needs a fresh instance for every run.
    return delegateFactory.get(context, parameters);
  }

  /**
   * InstanceFactory hands back this one factory object on every get.
   */
  public static Provider<RemoteScriptWorker_AssistedFactory> create(
      RemoteScriptWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RemoteScriptWorker_AssistedFactory_Impl(delegateFactory));
  }
}
