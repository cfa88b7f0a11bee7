/*
 * Shared DAO contract: Room generates insert and delete, while implementers supply queries for the
 * rest.
 */
package org.mitetix.stockscan.data.dao

import androidx.room.Delete
import androidx.room.Insert

interface BaseDao<T> {

    @Insert
    suspend fun insert(entry: T)

    @Delete
    suspend fun delete(entry: T)

    suspend fun find(id: Int): T?

    suspend fun noOfRecords(): Int

    suspend fun truncate()
}
