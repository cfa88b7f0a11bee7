/*
 * Implements the LicenseCheckWorker assisted factory by forwarding each create call to one shared
 * LicenseCheckWorker_Factory. That factory supplies the injected dispatcher and repositories
 * alongside the caller's context and parameters.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LicenseCheckWorker_AssistedFactory_Impl implements LicenseCheckWorker_AssistedFactory {
  private final LicenseCheckWorker_Factory delegateFactory;

  LicenseCheckWorker_AssistedFactory_Impl(LicenseCheckWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LicenseCheckWorker create(Context context, WorkerParameters parameters) {
    // The delegate resolves the dispatcher and both repositories, so the caller supplies only
    // context and parameters.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<LicenseCheckWorker_AssistedFactory> create(
      LicenseCheckWorker_Factory delegateFactory) {
    // Wraps one adapter in a Provider, so every get returns the same object.
    return InstanceFactory.create(new LicenseCheckWorker_AssistedFactory_Impl(delegateFactory));
  }
}
