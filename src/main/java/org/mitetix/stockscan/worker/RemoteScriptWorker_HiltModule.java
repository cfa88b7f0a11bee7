package org.mitetix.stockscan.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
public interface RemoteScriptWorker_HiltModule {
  /**
   * The key must equal RemoteScriptWorker's fully qualified class name, because lookup goes by
   * that string. After a rename or move, no factory is found.
   */
  @Binds
  @IntoMap
  @StringKey("org.mitetix.stockscan.worker.RemoteScriptWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      RemoteScriptWorker_AssistedFactory factory);
}
