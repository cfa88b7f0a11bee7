package org.mitetix.stockscan.data.model

import androidx.room.Entity

/**
 * One row of the imported stock CSV.
 */
@Entity(tableName = "imported")
class ImportedEntry : BaseEntry()
