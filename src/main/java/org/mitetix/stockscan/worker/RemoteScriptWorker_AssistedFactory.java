package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Context and parameters are supplied per call, and everything else comes from the graph.
 */
@AssistedFactory
public interface RemoteScriptWorker_AssistedFactory extends WorkerAssistedFactory<RemoteScriptWorker> {
}
