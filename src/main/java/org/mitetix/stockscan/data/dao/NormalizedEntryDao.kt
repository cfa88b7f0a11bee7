package org.mitetix.stockscan.data.dao

import androidx.room.Dao
import androidx.room.Query
import org.mitetix.stockscan.data.model.NormalizedEntry

/**
 * The table is named "normalized", as the entity declares, so queries must use that spelling.
 * findByNfc matches column sixteen, where the NFC tag is stored, and returns null when nothing
 * matches.
 */
@Dao
interface NormalizedEntryDao : BaseDao<NormalizedEntry> {

    @Query("SELECT * FROM normalized WHERE id = :id")
    override suspend fun find(id: Int): NormalizedEntry?

    @Query("SELECT * FROM normalized")
    suspend fun findAll(): List<NormalizedEntry>

    @Query("SELECT * FROM normalized WHERE sixteen = :nfc")
    suspend fun findByNfc(nfc: String): NormalizedEntry?

    @Query("SELECT COUNT(*) FROM normalized")
    override suspend fun noOfRecords(): Int

    @Query("DELETE FROM normalized")
    override suspend fun truncate()
}
