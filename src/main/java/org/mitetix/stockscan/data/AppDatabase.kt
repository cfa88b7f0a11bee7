/*
 * Declares the Room database holding the imported and normalized tables, and exposes one DAO per
 * table; DB_NAME is a shared constant name for it.
 */
package org.mitetix.stockscan.data

import androidx.room.Database
import androidx.room.RoomDatabase
import org.mitetix.stockscan.data.dao.ImportedEntryDao
import org.mitetix.stockscan.data.dao.NormalizedEntryDao
import org.mitetix.stockscan.data.model.ImportedEntry
import org.mitetix.stockscan.data.model.NormalizedEntry

/**
 * Changing either entity's columns requires raising version, since Room checks the stored schema
 * against it.
 */
@Database(
    entities = arrayOf(
        ImportedEntry::class,
        NormalizedEntry::class
    ),
    version = 1
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun importedEntryDao(): ImportedEntryDao
    abstract fun normalizedEntryDao(): NormalizedEntryDao

    companion object {

        const val DB_NAME = "APP_DATABASE"
    }
}
