/*
 * Assisted factory type through which Hilt's worker factory map builds FTPUploadWorker instances.
 */
package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FTPUploadWorker_AssistedFactory extends WorkerAssistedFactory<FTPUploadWorker> {
}
