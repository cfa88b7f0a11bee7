/*
 * Drives a scan screen: it checks a password, looks up a scanned barcode among imported entries,
 * links an NFC value to a normalized copy of the found entry, and updates four fields of that
 * normalized entry. Each action sets a Loading state at once, then does repository work in a
 * coroutine and publishes its result to one of five StateFlows that the UI collects. The calls
 * share mutable state: checkBarcodePresent caches the found ImportedEntry, the caller sets
 * nfcValue, and saveNfc, lookupNFC and updateFields read them. Settings flows are filled
 * asynchronously in init, so callers check isDBStateInitialized before reading dbSettingsState.
 */
package org.mitetix.stockscan.view.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.mitetix.stockscan.R
import org.mitetix.stockscan.data.model.ImportedEntry
import org.mitetix.stockscan.data.model.NormalizedEntry
import org.mitetix.stockscan.data.repository.ImportedEntryRepository
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository
import org.mitetix.stockscan.data.repository.NormalizedEntryRepository
import org.mitetix.stockscan.data.repository.SharedAppPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository
import org.mitetix.stockscan.data.repository.model.AppSettingsState
import org.mitetix.stockscan.data.repository.model.DBSettingsState
import org.mitetix.stockscan.util.CommonUtil
import org.mitetix.stockscan.worker.LicenseCheckWorker

/**
 * A Hilt-injected ViewModel, so its state outlives configuration changes; all repository work goes
 * to the injected ioDispatcher except in enableExtraSettings.
 */
@HiltViewModel
class MainFragmentViewModel @Inject constructor(
    private val sharedAppPrefRepo: SharedAppPreferencesRepository,
    private val sharedUserPrefRepo: SharedUserPreferencesRepository,
    private val sharedDBPrefRepo: SharedDBPreferencesRepository,
    private val licenseSettRepo: LicenseSettingsRepository,
    internal val importedEntryRepo: ImportedEntryRepository,
    internal val normEntryRepo: NormalizedEntryRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Mutable backing flows that the init coroutines create. They stay unassigned until those
     * coroutines have run.
     */
    private lateinit var _dbSettingsState: MutableStateFlow<DBSettingsState>
    private lateinit var _appSettingsState: MutableStateFlow<AppSettingsState>
    /**
     * Set and read by callers; this class never reads it.
     */
    var appInfoVisible = false
    /**
     * Read-only views assigned in init. Reading one before its coroutine finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dbSettingsState: StateFlow<DBSettingsState>
    lateinit var appSettingsState: StateFlow<AppSettingsState>
    /**
     * Assigned only by buildWorkerRequests, and only when a license check is due.
     */
    lateinit var licenseCheckRequest: OneTimeWorkRequest
    /**
     * Set on a barcode hit and never cleared, so a later NotPresent result leaves the previous
     * entry in place for saveNfc.
     */
    private var cachedImportedEntry: ImportedEntry? = null
    /**
     * Set by the caller after an NFC read; saveNfc, lookupNFC and updateFields each read it.
     */
    var nfcValue: String? = null
    /**
     * Starts true and is only ever set to false, by buildWorkerRequests when a recent valid check
     * exists.
     */
    var checkLicense = true

    init {
        // Load the current DB settings
        viewModelScope.launch(ioDispatcher) {
            _dbSettingsState = MutableStateFlow(sharedDBPrefRepo.getDBSettings())
            dbSettingsState = _dbSettingsState.asStateFlow()
        }
        // Load the current app settings
        viewModelScope.launch(ioDispatcher) {
            _appSettingsState = MutableStateFlow(sharedAppPrefRepo.getAppSettings())
            appSettingsState = _appSettingsState.asStateFlow()
        }
    }

    /**
     * StateFlow skips a value equal to the current one. Setting Loading before each result is what
     * lets two identical results in a row both reach collectors.
     */
    private val _passValidationUIState =
        MutableStateFlow<PassValidationUIState>(PassValidationUIState.Empty)
    val passValidationUIState = _passValidationUIState.asStateFlow()

    private val _barcodePresentUIState =
        MutableStateFlow<BarcodePresentUIState>(BarcodePresentUIState.Empty)
    val barcodePresentUIState = _barcodePresentUIState.asStateFlow()

    private val _nfcPresentUIState =
        MutableStateFlow<NFCPresentUIState>(NFCPresentUIState.Empty)
    val nfcPresentUIState = _nfcPresentUIState.asStateFlow()

    /**
     * Internal rather than private, so other code in the module can set or reset this state
     * directly.
     */
    internal val _dbFieldUpdateState =
        MutableStateFlow<DBFieldUpdateState>(DBFieldUpdateState.Empty)
    val dbFieldUpdateState = _dbFieldUpdateState.asStateFlow()

    private val _extraSettingsState =
        MutableStateFlow<ExtraSettingsState>(ExtraSettingsState.Empty)
    val extraSettingsState = _extraSettingsState.asStateFlow()

    /**
     * Lets the caller test the lateinit request before enqueueing it.
     */
    fun licenceCheckRequestInitialised(): Boolean {
        return ::licenseCheckRequest.isInitialized
    }

    /**
     * Decides whether a license check is due. Example: valid, last checked 20 hours ago gives 20
     * <= 24, so checkLicense becomes false and no request is built. Because until() truncates to
     * whole hours, 24h59m still counts as 24. Invalid, or 30 hours ago, builds the request and
     * leaves checkLicense unchanged.
     */
    fun buildWorkerRequests() {
        viewModelScope.launch(ioDispatcher) {
            val licenseSettings = licenseSettRepo.getLicenseSettings()
            // The stored text must be ISO-8601 local date-time; any other format throws
            // DateTimeParseException.
            val lastCheck = LocalDateTime.parse(licenseSettings.lastCheck)
            if (licenseSettings.isValid &&
                lastCheck.until(LocalDateTime.now(), ChronoUnit.HOURS) <= 24
            ) {
                checkLicense = false
            } else {
                // WorkManager runs the worker only while a network is connected and storage is not
                // low.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build()
                // Built here but not enqueued; the caller enqueues it after checking
                // licenceCheckRequestInitialised.
                licenseCheckRequest = OneTimeWorkRequest
                    .Builder(LicenseCheckWorker::class.java)
                    .setConstraints(constraints)
                    .build()
            }
        }
    }

    fun validatePassword(password: String) {
        // Loading is set before the coroutine starts, so a collector started right after this
        // call never sees the previous result.
        _passValidationUIState.value = PassValidationUIState.Loading
        viewModelScope.launch(ioDispatcher) {
            val userSettingsFromPref = sharedUserPrefRepo.getUserSettings()
            // A match with either the user or the admin password gives true; the result does not
            // say which one matched.
            if (password != userSettingsFromPref.userPassword
                && password != userSettingsFromPref.adminPassword
            ) {
                _passValidationUIState.value = PassValidationUIState.Validation(false)
            } else {
                _passValidationUIState.value = PassValidationUIState.Validation(true)
            }
        }
    }

    fun checkBarcodePresent(barcode: String) {
        // Set before the coroutine starts, as in validatePassword
        _barcodePresentUIState.value = BarcodePresentUIState.Loading
        viewModelScope.launch(ioDispatcher) {
            // Settings are read fresh from preferences here, not from dbSettingsState, so this
            // works even before init has finished.
            val dbSettingsFromPref = sharedDBPrefRepo.getDBSettings()
            try {
                // The configured barcode column number is converted by CommonUtil.getNominalColumn
                // and passed with the barcode to the repository query.
                val importedEntry = importedEntryRepo.findByBarcode(
                    CommonUtil.getNominalColumn(dbSettingsFromPref.barcodeColNo),
                    barcode
                )
                if (importedEntry != null) {
                    // Kept for saveNfc, which builds the normalized entry from it.
                    cachedImportedEntry = importedEntry
                    _barcodePresentUIState.value = BarcodePresentUIState.Present
                } else {
                    _barcodePresentUIState.value = BarcodePresentUIState.NotPresent
                }
            } catch (e: Exception) {
                // An exception without a localized message is reported by its name.
                (e.localizedMessage ?: e.toString()).run {
                    Log.e("MainFragmentViewModel", this)
                    _barcodePresentUIState.value = BarcodePresentUIState.Error(this)
                }
            }
        }
    }

    /**
     * Outcomes: a missing cached entry or nfcValue is thrown and reported as Error with its
     * message. No entry with this NFC value gives an insert and Written. An existing entry with
     * overwrite false gives Exists and changes nothing. With overwrite true the old entry is
     * deleted, the new one inserted, and the state is Overwritten.
     */
    fun saveNfc(overwrite: Boolean = false) {
        // Set before the coroutine starts, as in validatePassword
        _nfcPresentUIState.value = NFCPresentUIState.Loading
        viewModelScope.launch(ioDispatcher) {
            try {
                if (cachedImportedEntry == null) {
                    throw Exception("Null cached entry")
                }
                if (nfcValue == null) {
                    throw Exception("Null NFC value")
                }
                val normalizedEntry = NormalizedEntry(cachedImportedEntry!!)
                // The NFC value is stored in field sixteen of the new entry.
                normalizedEntry.sixteen = nfcValue
                val entry = normEntryRepo.findByNfc(nfcValue!!)
                entry?.run {
                    if (!overwrite) {
                        _nfcPresentUIState.value = NFCPresentUIState.Exists
                        // Leaves the coroutine so the insert below is skipped.
                        return@launch
                    }
                    normEntryRepo.delete(entry)
                    normEntryRepo.insert(normalizedEntry)
                    _nfcPresentUIState.value = NFCPresentUIState.Overwritten
                    return@launch
                }
                normEntryRepo.insert(normalizedEntry)
                _nfcPresentUIState.value = NFCPresentUIState.Written
            } catch (e: Exception) {
                (e.localizedMessage ?: e.toString()).run {
                    Log.e("MainFragmentViewModel", this)
                    _nfcPresentUIState.value = NFCPresentUIState.Error(this)
                }
            }
        }
    }

    fun lookupNFC() {
        // Set before the coroutine starts, as in validatePassword
        _nfcPresentUIState.value = NFCPresentUIState.Loading
        viewModelScope.launch(ioDispatcher) {
            try {
                // A null nfcValue makes the !! throw NullPointerException, which is caught below
                // and reported as Error.
                val entry = normEntryRepo.findByNfc(nfcValue!!)
                entry?.run {
                    _nfcPresentUIState.value = NFCPresentUIState.Exists
                }
                    ?: run {
                        _nfcPresentUIState.value = NFCPresentUIState.DoesNotExist
                    }
            } catch (e: Exception) {
                (e.localizedMessage ?: e.toString()).run {
                    Log.e("MainFragmentViewModel", this)
                    _nfcPresentUIState.value = NFCPresentUIState.Error(this)
                }
            }
        }
    }

    /**
     * Values 0 to 3 go to fields seventeen to twenty; any beyond index 3 are ignored. Three or
     * fewer values give the same Error as a missing NFC value.
     */
    fun updateFields(fieldValues: Array<String>) {
        // Set before the coroutine starts, as in validatePassword
        _dbFieldUpdateState.value = DBFieldUpdateState.Loading
        viewModelScope.launch(ioDispatcher) {
            // A snapshot, so the null check and the query use the same value even if nfcValue
            // changes meanwhile.
            val cachedNfcValue = nfcValue
            try {
                if (cachedNfcValue == null || fieldValues.size <= 3) {
                    _dbFieldUpdateState.value =
                        DBFieldUpdateState.Error(R.string.nfc_cache_null)
                    return@launch
                }
                val existingEntry = normEntryRepo.findByNfc(cachedNfcValue)
                existingEntry?.run {
                    seventeen = fieldValues[0]
                    eighteen = fieldValues[1]
                    nineteen = fieldValues[2]
                    twenty = fieldValues[3]
                    // The changed record is written back through insert before the change list is
                    // built.
                    normEntryRepo.insert(existingEntry)
                    val changes = ArrayList<Pair<String, String>>()
                    // Pairs column titles 16 to 19 with the new values. For example, i = 16 pairs
                    // columnTitles[16] with fieldValues[0]. If dbSettingsState is unset or has
                    // fewer than 20 titles, the exception is caught and reported as nfc_exception,
                    // but the save above has already happened.
                    for (i in 16..19) {
                        changes.add(
                            Pair(
                                dbSettingsState.value.columnTitles[i],
                                fieldValues[i - 16]
                            )
                        )
                    }
                    _dbFieldUpdateState.value = DBFieldUpdateState.Complete(
                        R.string.nfc_out_stock_complete,
                        changes
                    )
                } ?: run {
                    _dbFieldUpdateState.value =
                        DBFieldUpdateState.Error(R.string.nfc_not_found)
                }
            } catch (e: Exception) {
                (e.localizedMessage ?: e.toString()).run {
                    Log.e("MainFragmentViewModel", this)
                    _dbFieldUpdateState.value = DBFieldUpdateState.Error(R.string.nfc_exception)
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the repository returns the count.
     */
    fun getImportedEntryCount(): Int {
        var entries = 0
        runBlocking {
            entries = importedEntryRepo.noOfEntries()
        }
        return entries
    }

    fun getNormalizedEntryCount(): Int {
        var entries = 0
        runBlocking {
            entries = normEntryRepo.noOfEntries()
        }
        return entries
    }

    fun isDBStateInitialized(): Boolean {
        return ::dbSettingsState.isInitialized
    }

    /**
     * Length is checked first. Example: 16 characters give settings_fifteen_or_less even if a
     * semicolon is present, while "a;b" gives settings_no_semicolon. An empty string is valid.
     */
    fun validateExtraField(value: String): SettingsFragmentViewModel.ValidationResult {
        if (value.length > 15) {
            return SettingsFragmentViewModel.ValidationResult(
                false,
                R.string.settings_fifteen_or_less
            )
        }
        if (value.contains(";")) {
            return SettingsFragmentViewModel.ValidationResult(false, R.string.settings_no_semicolon)
        }
        return SettingsFragmentViewModel.ValidationResult(true)
    }

    /**
     * If appSettingsState is not yet initialized, the access throws and the state becomes Error.
     */
    fun enableExtraSettings() {
        _extraSettingsState.value = ExtraSettingsState.Loading
        // This runs on the viewModelScope default dispatcher, not ioDispatcher. If extra settings
        // are already enabled, nothing is saved and the state is Complete.
        viewModelScope.launch {
            try {
                if (appSettingsState.value.extraSettingsEnabled) {
                    _extraSettingsState.value = ExtraSettingsState.Complete
                    return@launch
                }
                // The flag is set on the object the flow already holds, so the flow keeps the same
                // reference and emits nothing new. The change reaches storage only through
                // saveAppSettings.
                appSettingsState.value.extraSettingsEnabled = true
                sharedAppPrefRepo.saveAppSettings(appSettingsState.value)
                _extraSettingsState.value = ExtraSettingsState.Complete
            } catch (e: Exception) {
                (e.localizedMessage ?: e.toString()).let {
                    Log.e("MainFragmentViewModel", it)
                    _extraSettingsState.value =
                        ExtraSettingsState.Error(R.string.extra_settings_not_enabled)
                }
            }
        }
    }

    /**
     * Each action has its own sealed state, starting Empty and passing through Loading before a
     * result.
     */
    sealed class PassValidationUIState {
        object Empty : PassValidationUIState()
        object Loading : PassValidationUIState()
        data class Validation(val isValid: Boolean) : PassValidationUIState()
    }

    sealed class BarcodePresentUIState {
        object Empty : BarcodePresentUIState()
        object Loading : BarcodePresentUIState()
        object Present : BarcodePresentUIState()
        object NotPresent : BarcodePresentUIState()
        /**
         * Carries the exception's message text rather than a string resource.
         */
        data class Error(val msg: String) : BarcodePresentUIState()
    }

    sealed class NFCPresentUIState {
        object Empty : NFCPresentUIState()
        object Loading : NFCPresentUIState()
        object Exists : NFCPresentUIState()
        object DoesNotExist : NFCPresentUIState()
        object Written : NFCPresentUIState()
        object Overwritten : NFCPresentUIState()
        data class Error(val msg: String) : NFCPresentUIState()
    }

    sealed class DBFieldUpdateState {
        object Empty : DBFieldUpdateState()
        object Loading : DBFieldUpdateState()
        /**
         * msgRes is a string resource, and changes holds (column title, new value) pairs in column
         * order 16 to 19.
         */
        data class Complete(val msgRes: Int, val changes: List<Pair<String, String>>) :
            DBFieldUpdateState()

        data class Error(val msgRes: Int) : DBFieldUpdateState()
    }

    sealed class ExtraSettingsState {
        object Empty : ExtraSettingsState()
        object Loading : ExtraSettingsState()
        object Complete : ExtraSettingsState()
        /**
         * Holds a string resource id; the exception text goes only to the log.
         */
        data class Error(val msgRes: Int) : ExtraSettingsState()
    }
}
