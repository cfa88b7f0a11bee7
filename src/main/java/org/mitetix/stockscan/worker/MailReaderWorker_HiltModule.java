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
public interface MailReaderWorker_HiltModule {
  /**
   * The key must equal MailReaderWorker's fully qualified class name, because lookup goes by that
   * string. After a rename or move, no factory is found.
   */
  @Binds
  @IntoMap
  @StringKey("org.mitetix.stockscan.worker.MailReaderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(MailReaderWorker_AssistedFactory factory);
}
