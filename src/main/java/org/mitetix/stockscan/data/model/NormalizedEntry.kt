/*
 * Room entity for the normalized table, holding the fields inherited from BaseEntry plus five
 * nullable text columns, sixteen to twenty. The secondary constructor builds a normalized row from
 * an imported one.
 */
package org.mitetix.stockscan.data.model

import androidx.room.Entity

@Entity(tableName = "normalized")
data class NormalizedEntry(
    var sixteen: String? = null,
    var seventeen: String? = null,
    var eighteen: String? = null,
    var nineteen: String? = null,
    var twenty: String? = null
) : BaseEntry() {

    /**
     * Copies fields one to fifteen only; sixteen to twenty stay null, and nothing else is taken
     * from importedEntry.
     */
    constructor(importedEntry: ImportedEntry) :
        this() {
        this.one = importedEntry.one
        this.two = importedEntry.two
        this.three = importedEntry.three
        this.four = importedEntry.four
        this.five = importedEntry.five
        this.six = importedEntry.six
        this.seven = importedEntry.seven
        this.eight = importedEntry.eight
        this.nine = importedEntry.nine
        this.ten = importedEntry.ten
        this.eleven = importedEntry.eleven
        this.twelve = importedEntry.twelve
        this.thirteen = importedEntry.thirteen
        this.fourteen = importedEntry.fourteen
        this.fifteen = importedEntry.fifteen
    }
}
