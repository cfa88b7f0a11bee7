/*
 * Stores a LicenseSettingsState as four entries in a private SharedPreferences file and reads it
 * back, with both calls moved onto the injected dispatcher. Saving and loading share the
 * companion's keys, so a load after a save returns the saved values. Keys never written come back
 * as empty strings, false, or the repository's creation time.
 */
package org.mitetix.stockscan.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.data.repository.model.LicenseSettingsState

class LicenseSettingsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The file name is applicationInfo.name plus a fixed suffix, and MODE_PRIVATE keeps the file
     * readable by this app only.
     */
    private val licenseSettings: SharedPreferences = context.getSharedPreferences(
        "${context.applicationInfo.name}_LICENSE_SETTINGS", Context.MODE_PRIVATE
    )
    /**
     * Captured once when the repository is built, so every load with no stored check returns this
     * same ISO-8601 time, not the time of the call.
     */
    private val defaultLastCheck = LocalDateTime.now().toString()

    // Keys for shared preferences
    companion object PreferenceKey {
        private const val NAME = "NAME"
        private const val KEY = "KEY"
        private const val LAST_CHECK = "LAST_LICENSE_CHECK"
        private const val IS_VALID = "IS_LICENSE_VALID"
        private const val TAG = "LICENSE_SETT_REPO"
    }

    // Function to save the licensing settings
    suspend fun saveLicenseSettings(licensingSettState: LicenseSettingsState) =
        withContext(ioDispatcher + NonCancellable) {
            // NonCancellable lets the edit finish even if the caller is cancelled mid-save.
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following getLicenseSettings already sees the new values.
            with(licenseSettings.edit()) {
                putString(PreferenceKey.NAME, licensingSettState.name)
                putString(PreferenceKey.KEY, licensingSettState.key)
                putString(PreferenceKey.LAST_CHECK, licensingSettState.lastCheck)
                putBoolean(PreferenceKey.IS_VALID, licensingSettState.isValid)
                apply()
            }
            Log.d(PreferenceKey.TAG, "Licensing info saved into shared preferences")
        }


    // Function to get licensing configuration stored in shared preferences
    suspend fun getLicenseSettings(): LicenseSettingsState = withContext(ioDispatcher)
    {
        // With nothing saved yet, this yields an empty name and key, the creation-time default
        // check, and isValid false.
        val settings = LicenseSettingsState(
            name = licenseSettings.getString(PreferenceKey.NAME, "")!!,
            key = licenseSettings.getString(PreferenceKey.KEY, "")!!,
            lastCheck = licenseSettings.getString(
                PreferenceKey.LAST_CHECK,
                defaultLastCheck
            )!!,
            isValid = licenseSettings.getBoolean(
                PreferenceKey.IS_VALID,
                false
            )
        )
        Log.d(PreferenceKey.TAG, "License settings loaded from shared preferences")
        settings
    }
}
