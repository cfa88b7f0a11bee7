/*
 * Assisted factory type through which Hilt's worker factory map builds DataboxReaderWorker
 * instances.
 */
package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DataboxReaderWorker_AssistedFactory extends WorkerAssistedFactory<DataboxReaderWorker> {
}
