/*
 * Provides the four preference-backed repositories to the singleton component. Each one is built
 * from the application context and the shared IO dispatcher. No provider is scoped, so every
 * injection point gets its own repository object, and this module keeps no shared in-memory state
 * between them.
 */
package org.mitetix.stockscan.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository
import org.mitetix.stockscan.data.repository.SharedAppPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository

@Module
@InstallIn(SingletonComponent::class)
object SharedPreferencesModule {

    /**
     * The application context outlives any screen, so a worker or view model that holds one of
     * these repositories keeps no activity alive.
     */
    @Provides
    fun provideSharedAppPreferencesRepository(
        @ApplicationContext context: Context,
        ioDispatcher: CoroutineDispatcher
    ) = SharedAppPreferencesRepository(context, ioDispatcher)

    @Provides
    fun provideSharedUserPreferencesRepository(
        @ApplicationContext context: Context,
        ioDispatcher: CoroutineDispatcher
    ) = SharedUserPreferencesRepository(context, ioDispatcher)

    @Provides
    fun provideSharedDBPreferencesRepository(
        @ApplicationContext context: Context,
        ioDispatcher: CoroutineDispatcher
    ) = SharedDBPreferencesRepository(context, ioDispatcher)

    @Provides
    fun provideLicenseSettingsRepository(
        @ApplicationContext context: Context,
        ioDispatcher: CoroutineDispatcher
    ) = LicenseSettingsRepository(context, ioDispatcher)
}
