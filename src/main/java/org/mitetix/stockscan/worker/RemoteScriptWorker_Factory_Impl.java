package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Lets RemoteScriptWorker.Factory callers share the construction path used by the assisted
 * factory.
 */
public final class RemoteScriptWorker_Factory_Impl implements RemoteScriptWorker.Factory {
  private final RemoteScriptWorker_Factory delegateFactory;

  RemoteScriptWorker_Factory_Impl(RemoteScriptWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RemoteScriptWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * The constructor is package-private, so outside code gets this factory only through this
   * provider.
   */
  public static Provider<RemoteScriptWorker.Factory> create(
      RemoteScriptWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RemoteScriptWorker_Factory_Impl(delegateFactory));
  }
}
