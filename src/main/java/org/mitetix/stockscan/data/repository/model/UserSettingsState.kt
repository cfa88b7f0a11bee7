/*
 * Groups the admin and user passwords with the email, mail server and FTP connection settings in
 * one mutable data class, with each port as an Int and each SSL choice as a flag.
 */
package org.mitetix.stockscan.data.repository.model

data class UserSettingsState(
    var adminPassword: String,
    var userPassword: String,
    var emailAddress: String,
    var mailServerType: String,
    var mailHost: String,
    var mailPort: Int,
    var mailSSLEnabled: Boolean,
    var mailUsername: String,
    var mailPassword: String,
    var ftpHost: String,
    var ftpPort: Int,
    var ftpSSLEnabled: Boolean,
    var ftpUsername: String,
    var ftpPassword: String,
) {
    companion object {
        const val PWD_PREFIX = "Robin@"
        const val USER_DOMAIN = "vendor.example"
    }
}
