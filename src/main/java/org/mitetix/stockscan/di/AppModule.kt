/*
 * Hilt wiring for the singleton component. The Room database is built once and shared, and both
 * entry repositories take their DAOs from it, each paired with the IO dispatcher. Only the
 * database is scoped, so the dispatcher binding and each repository are created anew for every
 * injection, though all of them use that one database.
 */
package org.mitetix.stockscan.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.mitetix.stockscan.data.AppDatabase
import org.mitetix.stockscan.data.repository.ImportedEntryRepository
import org.mitetix.stockscan.data.repository.NormalizedEntryRepository

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DB_NAME).build()

    /**
     * This binding is unqualified, so every CoroutineDispatcher injected without a qualifier, as
     * in both modules here, gets Dispatchers.IO.
     */
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun provideImportedEntryRepository(db: AppDatabase, ioDispatcher: CoroutineDispatcher) =
        ImportedEntryRepository(db.importedEntryDao(), ioDispatcher)

    @Provides
    fun provideNormalizedEntryRepository(db: AppDatabase, ioDispatcher: CoroutineDispatcher) =
        NormalizedEntryRepository(db.normalizedEntryDao(), ioDispatcher)
}
