/*
 * Holds a license name, key, last-check text and validity flag together.
 */
package org.mitetix.stockscan.data.repository.model

data class LicenseSettingsState(
    var name: String,
    var key: String,
    var lastCheck: String,
    var isValid: Boolean
)
