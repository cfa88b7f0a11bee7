/*
 * Holds the state behind a settings screen. At creation it reads app, user, database and license
 * settings from their repositories on the injected I/O dispatcher, and exposes each as a read-only
 * StateFlow backed by a private mutable one. These flows are assigned inside coroutines, so
 * callers should check isSettingsStateInitialized before touching them. A set of validators turns
 * a raw field string into a ValidationResult that carries a pass flag and a string resource for
 * the message. saveSettings writes the user and DB states back, reloadUserSettings refreshes the
 * user state, and the two clear methods delete stored entries while publishing progress through
 * dbTruncateState.
 */
package org.mitetix.stockscan.view.viewmodel

import android.util.Log
import android.util.Patterns
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.R
import org.mitetix.stockscan.data.repository.ImportedEntryRepository
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository
import org.mitetix.stockscan.data.repository.NormalizedEntryRepository
import org.mitetix.stockscan.data.repository.SharedAppPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository
import org.mitetix.stockscan.data.repository.model.AppSettingsState
import org.mitetix.stockscan.data.repository.model.DBSettingsState
import org.mitetix.stockscan.data.repository.model.LicenseSettingsState
import org.mitetix.stockscan.data.repository.model.UserSettingsState

@HiltViewModel
class SettingsFragmentViewModel @Inject constructor(
    private val sharedAppPrefRepo: SharedAppPreferencesRepository,
    private val sharedUserPrefRepo: SharedUserPreferencesRepository,
    private val sharedDBPrefRepo: SharedDBPreferencesRepository,
    private val licenseSettRepo: LicenseSettingsRepository,
    private val importedEntryRepo: ImportedEntryRepository,
    private val normEntryRepo: NormalizedEntryRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    companion object {
        private const val TAG = "SettingsFragViewModel"
    }
    /**
     * Each public flow and its private mutable twin are lateinit because they are set only once
     * the matching repository read in init finishes; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appSettingsState: StateFlow<AppSettingsState>
    private lateinit var _appSettingsState: MutableStateFlow<AppSettingsState>
    lateinit var userSettingsState: StateFlow<UserSettingsState>
    private lateinit var _userSettingsState: MutableStateFlow<UserSettingsState>
    lateinit var dbSettingsState: StateFlow<DBSettingsState>
    private lateinit var _dbSettingsState: MutableStateFlow<DBSettingsState>
    lateinit var licenseSettingsState: StateFlow<LicenseSettingsState>
    private lateinit var _licenseSettingsState: MutableStateFlow<LicenseSettingsState>

    init {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                // The four child launches run concurrently on ioDispatcher, so the flows may
                // become ready in any order; withContext returns only after all four children
                // finish.
                launch {
                    _appSettingsState = MutableStateFlow(
                        sharedAppPrefRepo.getAppSettings()
                    )
                    appSettingsState = _appSettingsState.asStateFlow()
                }
                launch {
                    _userSettingsState = MutableStateFlow(
                        sharedUserPrefRepo.getUserSettings()
                    )
                    userSettingsState = _userSettingsState.asStateFlow()
                }
                launch {
                    _dbSettingsState = MutableStateFlow(
                        sharedDBPrefRepo.getDBSettings()
                    )
                    dbSettingsState = _dbSettingsState.asStateFlow()
                }
                launch {
                    _licenseSettingsState = MutableStateFlow(
                        licenseSettRepo.getLicenseSettings()
                    )
                    licenseSettingsState = _licenseSettingsState.asStateFlow()
                }
            }
        }
    }

    /**
     * True once the init coroutine has loaded all four settings flows.
     */
    fun isSettingsStateInitialized(): Boolean {
        // Uses the property references' isInitialized, so the check itself never throws. Each init
        // child sets the mutable backing field just before its public flow, so a true result here
        // means the backing fields are ready too.
        return ::appSettingsState.isInitialized && ::userSettingsState.isInitialized &&
            ::dbSettingsState.isInitialized && ::licenseSettingsState.isInitialized
    }

    /* Setting Field Validation */
    private val isAlphaNumeric = Regex("^[a-zA-Z\\d]*$")
    /**
     * Anchored with ^ and $ and used with matches, so the whole string must consist of these
     * characters. The * also admits an empty string, which is why each validator checks length
     * before the pattern.
     */
    private val isValidServerUsername = Regex("^[a-zA-Z\\d.\\-_@]*$")
    private val isValidServerPassword = Regex("^[a-zA-Z\\d.\\-_@#*]*$")
    private val isValidColName = Regex("^[a-zA-Z\\d-_]*$")
    /**
     * Accepts exactly the integers 1 to 15 written without leading zeros: "7" and "15" pass, while
     * "0", "07" and "16" fail.
     */
    private val isValidBarcodeCol = Regex("^([1-9]|1[0-5])$")
    private val isValidLicenseName = Regex("^[a-zA-Z\\d\\-_]*$") // any alphanumeric, allows hyphen and underscore
    private val isValidLicenseKey = Regex("^[a-z@]*$") // only lower case and at sign

    /**
     * The defaults describe a failed check with the generic empty-field message, so
     * ValidationResult(true) still carries settings_empty as its message id; callers should look
     * at valid first.
     */
    data class ValidationResult(
        val valid: Boolean = false,
        val msgResID: Int = R.string.settings_empty
    )

    /**
     * Length is checked before characters, so a short value such as "ab!" reports the six-or-more
     * message rather than the alphanumeric one.
     */
    fun validateNewPassword(value: String): ValidationResult {
        if (value.length < 6)
            return ValidationResult(false, R.string.settings_six_or_more)
        if (!isAlphaNumeric.matches(value))
            return ValidationResult(
                false,
                R.string.settings_alphanumeric
            )
        return ValidationResult(true)
    }

    fun validateRepeatPassword(value: String, userPassword: String): ValidationResult {
        // An empty value fails even when userPassword is also empty, since the value must be
        // non-empty as well as equal.
        return if (value.isNotEmpty() && value == userPassword) {
            ValidationResult(true)
        } else {
            ValidationResult(
                false,
                R.string.settings_should_match
            )
        }
    }

    fun validateEmail(value: String): ValidationResult {
        val pattern = Patterns.EMAIL_ADDRESS
        // String.matches needs the whole value to match the platform pattern, not just a substring
        // of it.
        return if (value.matches(pattern.toRegex()))
            ValidationResult(true)
        else
            ValidationResult(false, R.string.settings_valid_email)
    }

    fun validateServerType(value: String): ValidationResult {
        // The comparison is case sensitive, so "imap" or "Pop3" fails.
        return if (value == "POP3" || value == "IMAP")
            ValidationResult(true)
        else
            ValidationResult(false, R.string.settings_valid_server)
    }

    fun validateHost(value: String): ValidationResult {
        val pattern = Patterns.WEB_URL
        return if (value.matches(pattern.toRegex()))
            ValidationResult(true)
        else
            ValidationResult(false, R.string.settings_valid_host)
    }

    fun validatePort(value: String): ValidationResult {
        // The text must parse as an Int from 1 to 65535. "-5", "70000", "" and "3.0" fail.
        return if (value.toIntOrNull() in 1..65535)
            ValidationResult(true)
        else
            ValidationResult(false, R.string.settings_numeric)
    }

    fun validateServerUsername(value: String): ValidationResult {
        // Branches are tried in order: first the length bounds of 6 to 50, then the allowed set of
        // letters, digits, dot, hyphen, underscore and at sign.
        return when {
            value.length < 6 -> {
                ValidationResult(false, R.string.settings_six_or_more)
            }
            value.length > 50 -> {
                ValidationResult(false, R.string.settings_fifty_or_less)
            }
            !isValidServerUsername.matches(value) -> {
                ValidationResult(false, R.string.settings_alphanumeric_symbols)
            }
            else -> {
                ValidationResult(true)
            }
        }
    }

    fun validateServerPassword(value: String): ValidationResult {
        // Uses the same bounds and order as the username check; the allowed set adds hash and
        // asterisk.
        return when {
            value.length < 6 -> {
                ValidationResult(false, R.string.settings_six_or_more)
            }
            value.length > 50 -> {
                ValidationResult(false, R.string.settings_fifty_or_less)
            }
            !isValidServerPassword.matches(value) -> {
                ValidationResult(
                    false,
                    R.string.settings_alphanumeric_symbols_hash
                )
            }
            else -> {
                ValidationResult(true)
            }
        }
    }

    fun validateColName(value: String): ValidationResult {
        return when {
            // Names must be 3 to 15 characters long: "sku" passes the length checks, while "id"
            // fails with the three-or-more message.
            value.length < 3 -> {
                ValidationResult(false, R.string.settings_three_or_more)
            }
            value.length > 15 -> {
                ValidationResult(false, R.string.settings_fifteen_or_less)
            }
            !isValidColName.matches(value) -> {
                ValidationResult(
                    false,
                    R.string.settings_letters_underscore
                )
            }
            else -> {
                ValidationResult(true)
            }
        }
    }

    fun validateBarcodeNo(value: String): ValidationResult {
        return when {
            // An empty string is caught first, so it gets the one-or-more message instead of the
            // range message.
            value.isEmpty() -> {
                ValidationResult(false, R.string.settings_one_or_more)
            }
            !isValidBarcodeCol.matches(value) -> {
                ValidationResult(
                    false,
                    R.string.settings_one_to_fifteen
                )
            }
            else -> {
                ValidationResult(true)
            }
        }
    }

    fun validateLicenseName(name: String): ValidationResult {
        // Requires a length of 1 to 15, then only letters, digits, hyphen or underscore:
        // "main-site_2" passes, while "main site" fails on the space.
        return when {
            name.isEmpty() -> {
                ValidationResult(false, R.string.settings_one_or_more)
            }
            name.length > 15 -> {
                ValidationResult(false, R.string.settings_fifteen_or_less)
            }
            !isValidLicenseName.matches(name) -> {
                ValidationResult(
                    false,
                    R.string.settings_invalid_name
                )
            }
            else -> {
                ValidationResult(true)
            }
        }
    }

    fun validateLicenseKey(key: String): ValidationResult {
        // Length is checked before the character set, so a 16-character lowercase key reports
        // fifteen-or-less rather than invalid-key.
        return when {
            key.isEmpty() -> {
                ValidationResult(false, R.string.settings_one_or_more)
            }
            key.length > 15 -> {
                ValidationResult(false, R.string.settings_fifteen_or_less)
            }
            !isValidLicenseKey.matches(key) -> {
                ValidationResult(false, R.string.settings_invalid_key)
            }
            else -> {
                ValidationResult(true)
            }
        }
    }

    fun saveSettings(){
        // Reads the current value of each flow, so isSettingsStateInitialized must already be
        // true. The two writes run as parallel children on ioDispatcher, and app and license
        // settings are not saved here.
        viewModelScope.launch(ioDispatcher) {
            launch { sharedUserPrefRepo.saveUserSettings(userSettingsState.value) }
            launch { sharedDBPrefRepo.saveDBSettings(dbSettingsState.value) }
        }
    }

    /* Verify User Action */

    sealed class DBTruncateState {
        /**
         * Empty is the starting value before any clear request; each clear call then moves to
         * Loading and ends in Complete or Error.
         */
        object Empty : DBTruncateState()
        object Loading : DBTruncateState()
        object Complete : DBTruncateState()
        data class Error(val errMsg: String) : DBTruncateState()
    }

    /**
     * Both clear methods share this flow, so the UI sees the state of whichever request wrote it
     * last.
     */
    private val _dbTruncateUIState = MutableStateFlow<DBTruncateState>(DBTruncateState.Empty)
    val dbTruncateState = _dbTruncateUIState.asStateFlow()

    fun clearImportedData() {
        // Set to Loading synchronously before the coroutine starts, so an observer sees Loading
        // even if the deletion finishes at once.
        _dbTruncateUIState.value = DBTruncateState.Loading
        viewModelScope.launch {
            // Complete is set only when deleteAll returns normally. Any exception it throws is
            // logged and turned into an Error state carrying the message.
            try {
                importedEntryRepo.deleteAll()
                _dbTruncateUIState.value = DBTruncateState.Complete
            } catch (e: Exception) {
                val errMsg = "Failed to delete imported data: ${e.localizedMessage}"
                Log.e(TAG, errMsg)
                _dbTruncateUIState.value = DBTruncateState.Error(errMsg)
            }
        }
    }

    fun clearNormalizedData() {
        _dbTruncateUIState.value = DBTruncateState.Loading
        viewModelScope.launch {
            // Follows the same state sequence as clearImportedData and differs only in the
            // repository and the message prefix.
            try {
                normEntryRepo.deleteAll()
                _dbTruncateUIState.value = DBTruncateState.Complete
            } catch (e: Exception) {
                val errMsg = "Failed to delete normalized data: ${e.localizedMessage}"
                Log.e(TAG, errMsg)
                _dbTruncateUIState.value = DBTruncateState.Error(errMsg)
            }
        }
    }

    fun reloadUserSettings() {
        viewModelScope.launch {
            // Runs on viewModelScope's default main dispatcher rather than ioDispatcher. It needs
            // _userSettingsState to be initialized, and the new value it sets reaches every
            // collector of userSettingsState.
            _userSettingsState.value = sharedUserPrefRepo.getUserSettings()
        }
    }

}
