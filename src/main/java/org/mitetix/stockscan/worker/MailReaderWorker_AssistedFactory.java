/*
 * Assisted factory type through which Hilt's worker factory map builds MailReaderWorker instances.
 */
package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MailReaderWorker_AssistedFactory extends WorkerAssistedFactory<MailReaderWorker> {
}
