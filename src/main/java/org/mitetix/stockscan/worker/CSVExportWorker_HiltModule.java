/*
 * Binds the CSVExportWorker assisted factory into a singleton-scoped map of worker factories. The
 * map key is the worker's fully qualified class name, so it must match the class name used when
 * the worker is requested.
 */
package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface CSVExportWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("org.mitetix.stockscan.worker.CSVExportWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CSVExportWorker_AssistedFactory factory);
}
