/*
 * Wraps ImportedEntryDao so each DAO call runs on the injected dispatcher, with insert and delete
 * shielded from cancellation. findByBarcode builds its SQL at run time to match a barcode against
 * a column the caller names.
 */
package org.mitetix.stockscan.data.repository

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.data.dao.ImportedEntryDao
import org.mitetix.stockscan.data.model.ImportedEntry

class ImportedEntryRepository @Inject constructor(
    internal val importedEntryDao: ImportedEntryDao,
    private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun insert(importedEntry: ImportedEntry) {
        // NonCancellable lets the insert finish even if the calling coroutine is cancelled
        // mid-write.
        withContext(ioDispatcher + NonCancellable) {
            importedEntryDao.insert(importedEntry)
        }
    }

    suspend fun delete(importedEntry: ImportedEntry) {
        withContext(ioDispatcher + NonCancellable) {
            importedEntryDao.delete(importedEntry)
        }
    }

    suspend fun find(id: Int): ImportedEntry? =
        withContext(ioDispatcher) {
            importedEntryDao.find(id)
        }

    suspend fun findByBarcode(column: String, barcode: String): ImportedEntry? =
        withContext(ioDispatcher) {
            // Blank column names are rejected with a plain Exception before any SQL is built.
            if (column.isBlank()) {
                throw Exception("Invalid barcode column no")
            }

            // Column names cannot be bound as arguments, only the compared value,
            // so the column name is quoted as an identifier
            val statement: SimpleSQLiteQuery =
                SimpleSQLiteQuery(
                    "SELECT * FROM imported WHERE ${quoteIdentifier(column)}=?",
                    arrayOf<Any?>(barcode)
                )

            // Only the SQL with its ? placeholder is logged, not the barcode value.
            Log.d(TAG, statement.sql)

            importedEntryDao.findByBarcode(statement)
        }

    suspend fun noOfEntries(): Int =
        withContext(ioDispatcher) {
            importedEntryDao.noOfRecords()
        }

    /**
     * Doubles each backtick and wraps the name in backticks, so my`col becomes `my``col` and
     * cannot end the identifier early.
     */
    private fun quoteIdentifier(name: String): String =
        "`" + name.replace("`", "``") + "`"

    /**
     * Unlike insert and delete, this runs without NonCancellable, so it follows the caller's
     * cancellation.
     */
    suspend fun deleteAll() =
        withContext(ioDispatcher) {
            importedEntryDao.truncate()
        }

    companion object {

        const val TAG = "ImportedEntryRepository"
    }
}
