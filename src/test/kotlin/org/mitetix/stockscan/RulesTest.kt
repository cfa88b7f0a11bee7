/*
 * Exercises the rules behind the app's jobs under Robolectric without driving its screens:
 * settings validators, repository defaults and save behaviour, the multi-click listener, the CSV
 * import worker, NFC message handling and the licence check worker. JUnit runs setUp before each
 * test and tearDown after it, so every test starts from the state TestSupport prepares. Worker
 * tests write or pass their input, enqueue a one-time request through WorkManager and poll until
 * the work has finished, then read its state and output data. Tests that need the entry
 * repositories build them through withRepos over a database from TestSupport.withDb.
 */
package org.mitetix.stockscan

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mitetix.stockscan.TestSupport.ADMIN_PASSWORD
import org.mitetix.stockscan.TestSupport.app
import org.mitetix.stockscan.TestSupport.importedRows
import org.mitetix.stockscan.TestSupport.poll
import org.mitetix.stockscan.data.AppDatabase
import org.mitetix.stockscan.data.repository.ImportedEntryRepository
import org.mitetix.stockscan.data.repository.NormalizedEntryRepository
import org.mitetix.stockscan.data.repository.model.DBSettingsState
import org.mitetix.stockscan.view.util.MultiClickListener
import org.mitetix.stockscan.view.util.OnMultiClickListener
import org.mitetix.stockscan.view.viewmodel.MainFragmentViewModel
import org.mitetix.stockscan.view.viewmodel.NFCActivityViewModel
import org.mitetix.stockscan.view.viewmodel.SettingsFragmentViewModel
import org.mitetix.stockscan.worker.CSVImportWorker
import org.mitetix.stockscan.worker.LicenseCheckWorker
import org.robolectric.RobolectricTestRunner

/** The rules the jobs rest on: validators, settings defaults, clicks, CSV import, NFC data, licence check. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Before fun setUp() = TestSupport.setUp()

    @After fun tearDown() = TestSupport.tearDown()

    /**
     * Builds both entry repositories from the DAOs of the database that TestSupport.withDb hands
     * over, both on Dispatchers.IO, and returns whatever f returns, so each test gets the pair in
     * one call.
     */
    private fun <T> withRepos(f: (ImportedEntryRepository, NormalizedEntryRepository) -> T): T = TestSupport.withDb { db: AppDatabase ->
        f(ImportedEntryRepository(db.importedEntryDao(), Dispatchers.IO), NormalizedEntryRepository(db.normalizedEntryDao(), Dispatchers.IO))
    }

    /**
     * Checks each validator with one input per rule, plus one valid input.
     */
    @Test
    fun settingsValidatorsReportTheFirstBrokenRule() = withRepos { imported, normalized ->
        val vm = SettingsFragmentViewModel(TestSupport.appRepo, TestSupport.userRepo, TestSupport.dbRepo,
            TestSupport.licenseRepo, imported, normalized, Dispatchers.IO)
        // Fifty-one characters, one past the length that the username and password validators
        // report with settings_fifty_or_less.
        val long = "a".repeat(51)
        // Each pair holds a validator result and the message expected from it, a string resource
        // when invalid and null when valid. Inputs break one rule at a time in the order the rules
        // are checked: "abc12" fails the six-character rule before the alphanumeric one is
        // reached, while "abc12!" has six characters and fails only on the "!".
        val cases = listOf(
            vm.validateNewPassword("abc12") to R.string.settings_six_or_more,
            vm.validateNewPassword("abc12!") to R.string.settings_alphanumeric,
            vm.validateNewPassword("abc123") to null,
            vm.validateRepeatPassword("", "") to R.string.settings_should_match,
            vm.validateRepeatPassword("abc123", "abc123") to null,
            vm.validateEmail("stock@") to R.string.settings_valid_email,
            vm.validateEmail("stock@mail.example") to null,
            vm.validateServerType("imap") to R.string.settings_valid_server,
            vm.validateServerType("IMAP") to null,
            vm.validateHost("mail example") to R.string.settings_valid_host,
            vm.validateHost("mail.example") to null,
            vm.validatePort("3.0") to R.string.settings_numeric,
            vm.validatePort("110") to null,
            vm.validateServerUsername("abc") to R.string.settings_six_or_more,
            vm.validateServerUsername(long) to R.string.settings_fifty_or_less,
            vm.validateServerUsername("stock user") to R.string.settings_alphanumeric_symbols,
            vm.validateServerUsername("stock.user@x") to null,
            vm.validateServerPassword("abc") to R.string.settings_six_or_more,
            vm.validateServerPassword(long) to R.string.settings_fifty_or_less,
            vm.validateServerPassword("pass word") to R.string.settings_alphanumeric_symbols_hash,
            vm.validateServerPassword("pa#ss*word") to null,
            vm.validateColName("ab") to R.string.settings_three_or_more,
            vm.validateColName("a".repeat(16)) to R.string.settings_fifteen_or_less,
            vm.validateColName("col name") to R.string.settings_letters_underscore,
            vm.validateColName("col_name-1") to null,
            vm.validateBarcodeNo("") to R.string.settings_one_or_more,
            vm.validateBarcodeNo("16") to R.string.settings_one_to_fifteen,
            vm.validateBarcodeNo("15") to null,
            vm.validateLicenseName("") to R.string.settings_one_or_more,
            vm.validateLicenseName("a".repeat(16)) to R.string.settings_fifteen_or_less,
            vm.validateLicenseName("acme!") to R.string.settings_invalid_name,
            vm.validateLicenseName("acme-1") to null,
            vm.validateLicenseKey("") to R.string.settings_one_or_more,
            vm.validateLicenseKey("a".repeat(16)) to R.string.settings_fifteen_or_less,
            vm.validateLicenseKey("Key") to R.string.settings_invalid_key,
            vm.validateLicenseKey("key@x") to null,
        )
        // A result's message id counts only when the result is invalid, so a valid result compares
        // as null whatever id it carries; comparing whole lists shows every mismatch in one
        // failure.
        assertEquals(cases.map { it.second }, cases.map { (result, _) -> result.msgResID.takeIf { !result.valid } })
    }

    /**
     * Covers the default values of the user and database settings, and what saving does to them.
     */
    @Test
    fun settingsRepositoriesFallBackToTheirDefaults() = runBlocking {
        val user = TestSupport.userRepo.getUserSettings()
        // Ports are written as strings so that all six values fit in one list and one assertion.
        assertEquals(listOf(ADMIN_PASSWORD, TestSupport.USER_PASSWORD, "POP3", "mail.example", "110", "21"),
            listOf(user.adminPassword, user.userPassword, user.mailServerType, user.mailHost, "${user.mailPort}", "${user.ftpPort}"))
        // saving never takes the admin password from the state, and restores its default over an empty one
        app.getSharedPreferences(app.applicationInfo.name + "_USER_SETTINGS", 0).edit().putString("ADMIN_PASSWORD", "").commit()
        // The preference edit above uses commit, which writes synchronously, so the blank admin
        // password is already stored when this save runs.
        TestSupport.userRepo.saveUserSettings(user.copy(adminPassword = "other1"))
        // Neither "other1" from the copied state nor the blank stored value survives: the default
        // admin password comes back.
        assertEquals(ADMIN_PASSWORD, TestSupport.userRepo.getUserSettings().adminPassword)

        val db = TestSupport.dbRepo.getDBSettings()
        // The defaults are twenty titles, db2_1 to db2_20, with the barcode in column 2. The array
        // is turned into a list because Kotlin arrays compare by identity, which would fail even
        // when the contents match.
        assertEquals((1..20).map { "db2_$it" } to 2, db.columnTitles.toList() to db.barcodeColNo)
        // a shorter array of titles keeps the stored titles past its end
        TestSupport.dbRepo.saveDBSettings(DBSettingsState(arrayOf("name", "code"), 3))
        // Saving ["name", "code"] with barcode column 3 replaces the first two titles, while the
        // third keeps "db2_3"; only the first three titles are checked.
        assertEquals(listOf("name", "code", "db2_3"), TestSupport.dbRepo.getDBSettings().columnTitles.take(3))
    }

    @Test
    fun multiClickListenerTellsOneClickFromABurst() {
        val calls = mutableListOf<String>()
        val view = View(app)
        // The listener is built with 5, and the bursts below show that five clicks count as a
        // multi-click.
        view.setOnClickListener(OnMultiClickListener(object : MultiClickListener {
            override fun onSingleClick(view: View) { calls += "single" }
            override fun onMultiClick(view: View) { calls += "multi" }
        }, 5))
        // Bursts of one, five and three clicks, each followed by a second of idle time so that
        // each burst is judged on its own.
        for (clicks in listOf(1, 5, 3)) {
            repeat(clicks) { view.performClick() }
            TestSupport.idleFor(1000)
        }
        // One click gives "single", five give "multi", and the burst of three adds nothing.
        assertEquals(listOf("single", "multi"), calls)
    }

    /**
     * Writes csv to db_export.csv in the cache directory, which the worker imports from, enqueues
     * a CSVImportWorker request with no input data, and returns its WorkInfo once the work has
     * finished.
     */
    private fun importCsv(csv: String): WorkInfo {
        File(app.cacheDir, "db_export.csv").writeText(csv)
        val request = OneTimeWorkRequest.from(CSVImportWorker::class.java)
        WorkManager.getInstance(app).enqueue(request)
        // takeIf turns unfinished work into null so that poll keeps asking; get() blocks on the
        // future that WorkManager returns.
        return poll { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.takeIf { it.state.isFinished } }
    }

    @Test
    fun csvImportPadsShortRowsReplacesStoredBarcodesAndRejectsBadFiles() {
        // Semicolon-separated with a header line. The "nut" row has only two fields.
        assertEquals(WorkInfo.State.SUCCEEDED, importCsv("name;code;size\nbolt;4001;M6\nnut;4002\n").state)
        // Each stored row has four values; "nut" is padded with empty strings where its size and
        // the fourth value would be.
        assertEquals(listOf(listOf("bolt", "4001", "M6", ""), listOf("nut", "4002", "", "")), importedRows())

        // A second file that uses barcode 4001 again replaces the stored "bolt" row with "screw".
        assertEquals(WorkInfo.State.SUCCEEDED, importCsv("name;code\nscrew;4001\n").state)
        // "nut" from the first import stays, and now comes before "screw".
        assertEquals(listOf(listOf("nut", "4002", "", ""), listOf("screw", "4001", "", "")), importedRows())

        // A header with no rows fails the import, and the message reaches the output data under
        // "errorMessage".
        assertEquals("CSV data is invalid: The CSV file holds no data.", importCsv("name;code\n").outputData.getString("errorMessage"))
        // Sixteen columns are one more than the fifteen the import accepts.
        assertEquals("CSV data is invalid: The CSV file has more than 15 columns.",
            importCsv("header\n" + (1..16).joinToString(";") + "\n").outputData.getString("errorMessage"))
        // Neither failed import changed the two rows stored before.
        assertEquals(2, importedRows().size)
    }

    @Test
    fun nfcDataIsTheFileNameOfTheLastRecordCutTo25Characters() {
        val vm = NFCActivityViewModel()
        // Builds one NDEF message with a URI record for each string.
        fun message(vararg uris: String) = NdefMessage(uris.map { NdefRecord.createUri(it) }.toTypedArray())
        val tag = "sym000000000000000000001s"
        // Of two messages, the result comes from the last one: the final path segment of its URI
        // with ".bin" added.
        assertEquals("$tag.bin", vm.processNdefMessages(arrayOf(message("https://t.example/first"), message("https://t.example/$tag"))))
        // No messages give an empty string rather than an exception.
        assertEquals("", vm.processNdefMessages(arrayOf()))
        // sanitizeData reverses the ".bin" suffix and returns the tag.
        assertEquals(tag, vm.sanitizeData("$tag.bin"))
        // A short value, one with a different prefix and one with a different last character are
        // each rejected.
        for (bad in listOf("sym0001s", "abc000000000000000000001s", "sym0000000000000000000001x")) {
            // The exception message is "NFC data invalid: " followed by the rejected input.
            assertEquals("NFC data invalid: $bad", assertThrows(Exception::class.java) { vm.sanitizeData(bad) }.message)
        }
    }

    /**
     * Uses a fresh view model, which has no cached entry and no stored tags.
     */
    @Test
    fun nfcSaveAndFieldUpdateNeedACachedEntryAStoredTagAndFourValues() = withRepos { imported, normalized ->
        val vm = MainFragmentViewModel(TestSupport.appRepo, TestSupport.userRepo, TestSupport.dbRepo,
            TestSupport.licenseRepo, imported, normalized, Dispatchers.IO)
        // A well-formed tag, so the failure below comes from the missing cached entry and not from
        // the tag.
        vm.nfcValue = "sym000000000000000000001s"
        vm.saveNfc()
        // saveNfc reports through nfcPresentUIState, and poll waits until that state turns to
        // Error.
        assertEquals(MainFragmentViewModel.NFCPresentUIState.Error("Null cached entry"),
            poll { vm.nfcPresentUIState.value.takeIf { it is MainFragmentViewModel.NFCPresentUIState.Error } })

        // With three values the field update fails on the empty cache.
        vm.updateFields(arrayOf("a", "b", "c"))
        assertEquals(MainFragmentViewModel.DBFieldUpdateState.Error(R.string.nfc_cache_null),
            poll { vm.dbFieldUpdateState.value.takeIf { it is MainFragmentViewModel.DBFieldUpdateState.Error } })
        // With four values it gets past that check and fails with nfc_not_found, because the
        // database holds no entry for the tag.
        vm.updateFields(arrayOf("a", "b", "c", "d"))
        assertEquals(MainFragmentViewModel.DBFieldUpdateState.Error(R.string.nfc_not_found),
            poll { vm.dbFieldUpdateState.value.takeIf { it is MainFragmentViewModel.DBFieldUpdateState.Error } })
    }

    /**
     * Same pattern as importCsv, but the input comes from the given key/value pairs through
     * workDataOf.
     */
    private fun checkLicense(vararg input: Pair<String, Any>): WorkInfo {
        val request = OneTimeWorkRequest.Builder(LicenseCheckWorker::class.java).setInputData(workDataOf(*input)).build()
        WorkManager.getInstance(app).enqueue(request)
        return poll { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.takeIf { it.state.isFinished } }
    }

    @Test
    fun licenceCheckNeedsALicenceAndARefusalChangesNoMailbox() = runBlocking {
        // With no input data at all, the worker stops with this message.
        assertEquals("No licence name or key to check.", checkLicense().outputData.getString("errorMessage"))

        // A name and key that pass the validators, with OVERWRITE_SETTINGS set to true.
        val refused = checkLicense("NAME" to "acme", "KEY" to "secret@key", "OVERWRITE_SETTINGS" to true)
        assertEquals(WorkInfo.State.FAILED, refused.state)
        // The message carries the server's status code and reply text after a fixed prefix.
        assertEquals("The licence server refused the licence: 403 licence refused", refused.outputData.getString("errorMessage"))
        val stored = TestSupport.licenseRepo.getLicenseSettings()
        // The name and key are stored even though the licence was refused, with isValid left
        // false.
        assertEquals(listOf("acme", "secret@key", "false"), listOf(stored.name, stored.key, "${stored.isValid}"))
        val user = TestSupport.userRepo.getUserSettings()
        // Even with OVERWRITE_SETTINGS set, a refusal leaves the mail address, username and
        // password empty.
        assertEquals(listOf("", "", ""), listOf(user.emailAddress, user.mailUsername, user.mailPassword))
    }
}
