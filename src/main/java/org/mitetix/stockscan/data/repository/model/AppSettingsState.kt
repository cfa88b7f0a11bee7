/*
 * Holds one mutable flag for whether extra settings are enabled.
 */
package org.mitetix.stockscan.data.repository.model

data class AppSettingsState(
    var extraSettingsEnabled: Boolean = false
)
