package org.mitetix.stockscan.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.data.repository.model.DBSettingsState

/**
 * This class abstracts access to the local application
 * database settings storage. It delegates data retrieval
 * and storage to the Android shared preferences storage.
 *
 * @property context the application context
 * @property ioDispatcher the coroutine dispatcher
 * @constructor creates an instance of this class
 *
 */
class SharedDBPreferencesRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Renaming these keys makes earlier saved values unreadable, and reads then fall back to
     * defaults.
     */
    companion object PreferenceKey {
        /**
         * The local shared preference key for the base columns at indicated slice
         * of array.
         */
        const val BASE_COLUMN = "BASE_COLUMN"

        /**
         * The local shared preference key for the barcode column.
         */
        const val BARCODE_COLUMN = "BARCODE_COLUMN"

        private const val TAG = "DB_SETT_REPO"
    }

    /**
     * The default constant for the DB settings barcode column.
     */
    private val defaultBarcodeCol: Int = 2

    /**
     * The named(DB_SETTINGS) shared preference object
     * used in this repository.
     *
     */
    private val dbPreferences: SharedPreferences = context
        .getSharedPreferences(
            context.applicationInfo.name + "_DB_SETTINGS",
            Context.MODE_PRIVATE
        )


    /**
     * Persists all DB setting state properties
     * in the `dbSettingsState` param to the local Android
     * shared preference storage.
     *
     * @param dbSettingsState all db setting state
     * @return the number of bytes written to the log
     */
    suspend fun saveDBSettings(dbSettingsState: DBSettingsState): Int {
        // NonCancellable keeps the edit from being dropped if the caller is cancelled. The return
        // value is the result of Log.d.
        return withContext(ioDispatcher + NonCancellable) {
            val prefEditor = dbPreferences.edit()
            dbSettingsState.let {
                // Each title is stored under BASE_COLUMN_<index>; for example, index 3 is stored
                // as "BASE_COLUMN_3". Keys past the end of the given array are left untouched, so
                // saving a shorter array keeps older titles at higher indices.
                it.columnTitles.forEachIndexed { index, columnTitle ->
                    prefEditor.putString(
                        BASE_COLUMN + "_" + index,
                        columnTitle
                    )
                }
                prefEditor.putInt(
                    BARCODE_COLUMN,
                    it.barcodeColNo
                )
            }
            prefEditor.apply()

            Log.d(TAG, "Database settings saved into shared preferences")
        }
    }


    /**
     * Retrieves all DB setting state properties
     * from the local Android shared preference storage.
     *
     * @return the [DBSettingsState] snapshot
     */
    suspend fun getDBSettings(): DBSettingsState {
        return withContext(ioDispatcher) {
            // Exactly 20 titles are read back, for indices 0 to 19. Each starts as db2_<index +
            // 1>, so an unsaved index 0 reads as "db2_1". A missing barcode column reads as 2.
            DBSettingsState(
                columnTitles = Array(DBSettingsState.MAX_COL_CNT) {
                    "db2_${it + 1}"
                }.also {
                    it.indices.forEach { index ->
                        it[index] = dbPreferences.getString(
                            BASE_COLUMN + "_" + index,
                            it[index]
                        )!!
                    }
                },
                barcodeColNo = dbPreferences.getInt(
                    BARCODE_COLUMN,
                    defaultBarcodeCol
                )
            ).also { Log.d(TAG, "Database settings loaded from shared preferences") }
        }
    }
}
