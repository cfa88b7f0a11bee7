package org.mitetix.stockscan.data.dao

import androidx.room.Dao
import androidx.room.Query
import org.mitetix.stockscan.data.model.NormalizedEntry

/**
 * The table is named "normalised", not after the class, so queries must use that spelling.
 * findByNfc matches column one and returns null when nothing matches.
 */
@Dao
interface NormalizedEntryDao : BaseDao<NormalizedEntry> {

    @Query("SELECT * FROM normalised WHERE id = :id")
    override suspend fun find(id: Int): NormalizedEntry?

    @Query("SELECT * FROM normalised")
    suspend fun findAll(): List<NormalizedEntry>?

    @Query("SELECT * FROM normalised WHERE one = :nfc")
    suspend fun findByNfc(nfc: String): NormalizedEntry?

    @Query("SELECT COUNT(*) FROM normalised")
    override suspend fun noOfRecords(): Int

    @Query("DELETE FROM normalised")
    override suspend fun truncate()
}
