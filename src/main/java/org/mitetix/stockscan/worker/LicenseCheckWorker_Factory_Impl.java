/*
 * Adapts LicenseCheckWorker_Factory to the worker's nested Factory interface. It forwards create
 * to the delegate's get and exposes the adapter through a fixed-instance Provider.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LicenseCheckWorker_Factory_Impl implements LicenseCheckWorker.Factory {
  private final LicenseCheckWorker_Factory delegateFactory;

  LicenseCheckWorker_Factory_Impl(LicenseCheckWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LicenseCheckWorker create(Context context, WorkerParameters params) {
    // The dispatcher and both repositories come from the delegate's providers, resolved on this
    // call.
    return delegateFactory.get(context, params);
  }

  public static Provider<LicenseCheckWorker.Factory> create(
      LicenseCheckWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LicenseCheckWorker_Factory_Impl(delegateFactory));
  }
}
