/*
 * Assisted factory type through which Hilt's worker factory map builds CSVExportWorker instances.
 */
package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CSVExportWorker_AssistedFactory extends WorkerAssistedFactory<CSVExportWorker> {
}
