/*
 * Assisted factory type through which Hilt's worker factory map builds CSVImportWorker instances.
 */
package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CSVImportWorker_AssistedFactory extends WorkerAssistedFactory<CSVImportWorker> {
}
