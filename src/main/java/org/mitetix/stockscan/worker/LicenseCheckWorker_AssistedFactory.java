/*
 * Assisted factory type through which Hilt's worker factory map builds LicenseCheckWorker
 * instances.
 */
package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LicenseCheckWorker_AssistedFactory extends WorkerAssistedFactory<LicenseCheckWorker> {
}
