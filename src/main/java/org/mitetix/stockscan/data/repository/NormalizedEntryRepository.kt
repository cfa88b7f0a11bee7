/*
 * Wraps each NormalizedEntryDao call in withContext on the injected dispatcher so callers can use
 * them from any coroutine. Insert and delete add NonCancellable, so a started write completes even
 * if the caller is cancelled. The reads and deleteAll do not add it. find and findByNfc pass on
 * the DAO's null when nothing matches.
 */
package org.mitetix.stockscan.data.repository

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.data.dao.NormalizedEntryDao
import org.mitetix.stockscan.data.model.NormalizedEntry

/**
 * Repository over [NormalizedEntryDao], running its calls on the IO dispatcher
 */
class NormalizedEntryRepository @Inject constructor(
    private val normalizedEntryDao: NormalizedEntryDao,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun insert(normalizedEntry: NormalizedEntry) = withContext(ioDispatcher + NonCancellable)
    {
        normalizedEntryDao.insert(normalizedEntry)
    }

    suspend fun delete(normalizedEntry: NormalizedEntry) = withContext(ioDispatcher + NonCancellable) {
        normalizedEntryDao.delete(normalizedEntry)
    }

    suspend fun find(id: Int): NormalizedEntry? = withContext(ioDispatcher)
    {
        normalizedEntryDao.find(id)
    }

    suspend fun findAll(): List<NormalizedEntry> = withContext(ioDispatcher)
    {
        normalizedEntryDao.findAll()
    }

    suspend fun findByNfc(nfc: String): NormalizedEntry? = withContext(ioDispatcher)
    {
        normalizedEntryDao.findByNfc(nfc)
    }

    suspend fun noOfEntries(): Int = withContext(ioDispatcher)
    {
        normalizedEntryDao.noOfRecords()
    }

    /**
     * Unlike insert and delete, this bulk removal has no NonCancellable, so a cancelled caller
     * gets no guarantee that it completes.
     */
    suspend fun deleteAll() = withContext(ioDispatcher)
    {
        normalizedEntryDao.truncate()
    }

    companion object
    {
        const val TAG = "NormalizedEntryRepository"
    }
}
