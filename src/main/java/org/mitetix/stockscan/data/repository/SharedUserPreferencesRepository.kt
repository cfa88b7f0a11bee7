/*
 * Stores and restores a user settings snapshot of passwords and mail and FTP connection values in
 * a private SharedPreferences file whose name is the application info name plus a suffix.
 * saveUserSettings copies every field into one editor and applies it. getUserSettings reads each
 * key back, with a fallback value for each field. Both methods use the same companion keys, so
 * renaming a key makes values saved under the old name unreachable. Both run on the injected
 * dispatcher, and the save path is also marked non-cancellable.
 */
package org.mitetix.stockscan.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.data.repository.model.UserSettingsState

/**
 * This class abstracts access to the local user settings
 * storage. It delegates data retrieval and storage to the
 * Android shared preferences storage.
 *
 * @property context the application context
 * @property ioDispatcher the coroutine dispatcher
 * @constructor creates an instance of this class
 *
 */
class SharedUserPreferencesRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * These strings are the storage identities that the save and load paths share, so each one
     * must stay unique and unchanged once values exist on a device.
     */
    companion object PreferenceKey {
        const val USER_PASSWORD = "USER_PASSWORD"
        const val ADMIN_PASSWORD = "ADMIN_PASSWORD"
        const val EMAIL_ADDRESS = "EMAIL_ADDRESS"
        const val MAIL_SERVER_TYPE = "MAIL_SERVER_TYPE"
        const val MAIL_HOST = "MAIL_HOST"
        const val MAIL_PORT = "MAIL_PORT"
        const val MAIL_SSL_ENABLED = "MAIL_SSL_ENABLED"
        const val MAIL_USERNAME = "MAIL_USERNAME"
        const val MAIL_PASSWORD = "MAIL_PASSWORD"
        const val FTP_HOST = "FTP_HOST"
        const val FTP_PORT = "FTP_PORT"
        const val FTP_SSL_ENABLED = "FTP_SSL_ENABLED"
        const val FTP_USERNAME = "FTP_USERNAME"
        const val FTP_PASSWORD = "FTP_PASSWORD"

        private const val TAG = "USER_SETT_REPO"
    }

    /**
     * These are fallbacks that getUserSettings returns when a key has never been written, so a
     * fresh install reads a mail port of 110, an FTP port of 21 and the POP3 server type.
     */
    private val defaultUserPassword = "USER_PASSWORD_PLACEHOLDER"
    private val defaultAdminPassword = "ADMIN_PASSWORD_PLACEHOLDER"
    private val defaultEmailHost = "mail.example"
    private val defaultServerType = "POP3"
    private val defaultMailPort = 110
    /**
     * This single flag is the fallback for both the mail SSL and the FTP SSL settings.
     */
    private var defaultSSLEnabled = false
    private val defaultFtpPort = 21


    /**
     * The named(USER_SETTINGS) shared preference used in this
     * repository.
     */
    private val userPreferences: SharedPreferences = context
        .getSharedPreferences(
            context.applicationInfo.name + "_USER_SETTINGS",
            Context.MODE_PRIVATE
        )


    /**
     * Persists all user setting state properties in the `userSettingState`
     * param to the local Android shared preference storage.
     *
     * @param userSettingsState all user settings state
     * @return the number of bytes written to the log
     */
    suspend fun saveUserSettings(userSettingsState: UserSettingsState): Int {
        // Adding NonCancellable lets the editor block run to its end even if the caller's
        // coroutine is cancelled meanwhile, so a save is not dropped halfway.
        return withContext(ioDispatcher + NonCancellable) {
            val prefEditor = userPreferences.edit()
            // The admin password is read from the stored preferences, not from the editor or the
            // incoming state, so it reflects what was last applied.
            userSettingsState.let {
                // retrieve administrator password
                val adminPassword =
                    userPreferences.getString(ADMIN_PASSWORD, defaultAdminPassword)!!
                // getString returns the default only when the key is absent, so this branch runs
                // only when an empty string is stored. Example: stored "" leads to the default
                // being written, while a missing key writes nothing and the next load still
                // returns the default.
                if (adminPassword.isEmpty()) {
                    // insert default admin password
                    prefEditor.putString(ADMIN_PASSWORD, defaultAdminPassword)
                }
                // The state's own admin password is not written here, so this method changes the
                // stored admin value only through the empty-value branch above.
                prefEditor.putString(USER_PASSWORD, it.userPassword)
                prefEditor.putString(EMAIL_ADDRESS, it.emailAddress)
                prefEditor.putString(MAIL_SERVER_TYPE, it.mailServerType)
                prefEditor.putString(MAIL_HOST, it.mailHost)
                prefEditor.putInt(MAIL_PORT, it.mailPort)
                prefEditor.putBoolean(MAIL_SSL_ENABLED, it.mailSSLEnabled)
                prefEditor.putString(MAIL_USERNAME, it.mailUsername)
                prefEditor.putString(MAIL_PASSWORD, it.mailPassword)
                prefEditor.putString(FTP_HOST, it.ftpHost)
                prefEditor.putInt(FTP_PORT, it.ftpPort)
                prefEditor.putBoolean(FTP_SSL_ENABLED, it.ftpSSLEnabled)
                prefEditor.putString(FTP_USERNAME, it.ftpUsername)
                prefEditor.putString(FTP_PASSWORD, it.ftpPassword)
            }
            // apply updates the in-memory map at once and writes to disk in the background without
            // reporting failure, so a getUserSettings call right after this already sees the new
            // values.
            prefEditor.apply()

            Log.d(TAG, "User settings saved into shared preferences")
        }
    }


    /**
     * Retrieves all user setting state properties
     * from the local Android shared preference storage.
     *
     * @return the [UserSettingsState] snapshot
     */
    suspend fun getUserSettings(): UserSettingsState {
        // The first access to the preferences can block while the file loads, which is why the
        // reads run on the injected dispatcher.
        return withContext(ioDispatcher) {
            // Every getString call below passes a non-null default, so the !! assertions hold
            // whenever a key is missing.
            UserSettingsState(
                adminPassword = userPreferences.getString(
                    ADMIN_PASSWORD,
                    defaultAdminPassword
                )!!,
                userPassword = userPreferences.getString(
                    USER_PASSWORD,
                    defaultUserPassword
                )!!,
                emailAddress = userPreferences.getString(
                    EMAIL_ADDRESS,
                    ""
                )!!,
                mailServerType = userPreferences.getString(
                    MAIL_SERVER_TYPE,
                    defaultServerType
                )!!,
                mailHost = userPreferences.getString(
                    MAIL_HOST,
                    defaultEmailHost
                )!!,
                mailPort = userPreferences.getInt(
                    MAIL_PORT,
                    defaultMailPort
                ),
                mailSSLEnabled = userPreferences.getBoolean(
                    MAIL_SSL_ENABLED,
                    defaultSSLEnabled
                ),
                mailUsername = userPreferences.getString(
                    MAIL_USERNAME,
                    ""
                )!!,
                mailPassword = userPreferences.getString(
                    MAIL_PASSWORD,
                    ""
                )!!,
                ftpHost = userPreferences.getString(
                    FTP_HOST,
                    ""
                )!!,
                ftpPort = userPreferences.getInt(
                    FTP_PORT,
                    defaultFtpPort
                ),
                ftpSSLEnabled = userPreferences.getBoolean(
                    FTP_SSL_ENABLED,
                    defaultSSLEnabled
                ),
                ftpUsername = userPreferences.getString(
                    FTP_USERNAME,
                    ""
                )!!,
                ftpPassword = userPreferences.getString(
                    FTP_PASSWORD,
                    ""
                )!!

            ).also { Log.d(TAG, "User settings loaded from shared preferences") }
        }
    }
}
