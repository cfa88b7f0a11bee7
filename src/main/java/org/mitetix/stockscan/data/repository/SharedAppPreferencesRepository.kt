package org.mitetix.stockscan.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.data.repository.model.AppSettingsState

/**
 * This repository class abstracts access to the
 * local application settings storage. It delegates
 * data retrieval and storage to the Android shared
 * preferences storage.
 *
 * @property context the application context
 * @property ioDispatcher the coroutine dispatcher
 * @constructor creates an instance of this class
 *
 */
class SharedAppPreferencesRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * These strings are the keys kept on disk. Renaming one makes earlier saved values unreadable,
     * and reads then fall back to defaults.
     */
    companion object PreferenceKey {
        const val EXTRA_SETTINGS_ENABLED = "EXTRA_SETTINGS_ENABLED"

        private const val TAG = "APP_SETT_REPO"
    }

    /**
     * The named(APP_SETTINGS) shared preference object
     * used in this repository.
     */
    private val appPreferences: SharedPreferences = context
        .getSharedPreferences(
            context.applicationInfo.name + "_APP_SETTINGS",
            Context.MODE_PRIVATE
        )

    /**
     * Persists all application setting state properties
     * in the `appSettingState` param to the local Android
     * shared preference storage.
     *
     * @param appSettingsState all application setting state
     * @return the number of bytes written to the log
     */
    suspend fun saveAppSettings(appSettingsState: AppSettingsState): Int {
        // NonCancellable lets the edit be applied even if the caller is cancelled mid-save. The
        // block's value, and so the return value, is the result of Log.d.
        return withContext(ioDispatcher + NonCancellable) {
            val prefEditor = appPreferences.edit()
            appSettingsState.let {
                prefEditor.putBoolean(EXTRA_SETTINGS_ENABLED, it.extraSettingsEnabled)
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following read sees the new value.
            prefEditor.apply()
            Log.d(TAG, "Application settings saved into shared preferences")
        }
    }

    /**
     * Retrieves all application setting state properties
     * from the local Android shared preference storage.
     *
     * @return the [AppSettingsState] snapshot
     */
    suspend fun getAppSettings(): AppSettingsState {
        // A key that was never saved reads as false.
        return withContext(ioDispatcher) {
            AppSettingsState(
                extraSettingsEnabled = appPreferences.getBoolean(
                    EXTRA_SETTINGS_ENABLED,
                    false
                )
            ).also { Log.d(TAG, "Application settings loaded from shared preferences") }
        }
    }
}
