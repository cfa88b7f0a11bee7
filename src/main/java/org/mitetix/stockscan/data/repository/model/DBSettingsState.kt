/*
 * Holds the database column titles and the barcode column number, with equality and hashing based
 * on the titles' array contents, so that two states with the same titles in the same order match.
 */
package org.mitetix.stockscan.data.repository.model

data class DBSettingsState(
    var columnTitles: Array<String> = Array( size=MAX_COL_CNT, init = {""} ),
    var barcodeColNo: Int
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DBSettingsState

        if (!columnTitles.contentEquals(other.columnTitles)) return false
        if (barcodeColNo != other.barcodeColNo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = columnTitles.contentHashCode()
        // Mixes the titles' content hash with the column number; for example, a content hash of 5
        // and column 2 give 31*5+2 = 157.
        result = 31 * result + barcodeColNo
        return result
    }

    companion object {
        const val MAX_COL_CNT = 20
    }
}
