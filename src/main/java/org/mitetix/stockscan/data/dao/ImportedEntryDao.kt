/*
 * Room DAO for the imported table, giving queries to the operations BaseDao leaves abstract, plus
 * a lookup whose SQL the caller builds.
 */
package org.mitetix.stockscan.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import org.mitetix.stockscan.data.model.ImportedEntry

@Dao
interface ImportedEntryDao : BaseDao<ImportedEntry> {

    @Query("SELECT * FROM imported WHERE id = :id")
    override suspend fun find(id: Int): ImportedEntry?

    @Query("SELECT COUNT(*) FROM imported")
    override suspend fun noOfRecords(): Int

    @Query("DELETE FROM imported")
    override suspend fun truncate()

    /**
     * Room cannot check this SQL at compile time, so the caller must select imported rows.
     */
    @RawQuery
    suspend fun findByBarcode(query: SupportSQLiteQuery): ImportedEntry?
}
