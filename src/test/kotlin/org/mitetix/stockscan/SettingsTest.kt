/*
 * Drives the password gate, the settings tabs, extra settings and the About info through a real
 * MainActivity under Robolectric. passGate clicks a main-screen button and answers the password
 * dialog; for the Settings button the answer waits a second, because that button also counts
 * bursts of clicks. Changes are made by typing into fields and pressing OK, then checked through
 * field errors, snackbar text and the values read back from the repositories. The logo tests press
 * and release the logo with raw touch events and let looper time pass to check when the About info
 * appears and disappears.
 */
package org.mitetix.stockscan

import android.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mitetix.stockscan.TestSupport.ADMIN_PASSWORD
import org.mitetix.stockscan.TestSupport.USER_PASSWORD
import org.mitetix.stockscan.TestSupport.feed
import org.mitetix.stockscan.TestSupport.idleFor
import org.mitetix.stockscan.TestSupport.latestDialog
import org.mitetix.stockscan.TestSupport.mainFragment
import org.mitetix.stockscan.TestSupport.passGate
import org.mitetix.stockscan.TestSupport.poll
import org.mitetix.stockscan.TestSupport.awaitSnackbar
import org.mitetix.stockscan.view.MainActivity
import org.mitetix.stockscan.view.fragments.ExportFragment
import org.mitetix.stockscan.view.fragments.ImportFragment
import org.mitetix.stockscan.view.fragments.SettingsFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 3 to 7 and 14: password gate, the three settings tabs, extra settings and About. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before fun setUp() = TestSupport.setUp()

    @After fun tearDown() = TestSupport.tearDown()

    /** Settings opens on a single click (answered after the multi-click interval) and the password. */
    private fun openSettings(activity: MainActivity): SettingsFragment {
        passGate(mainFragment(activity).binding.btnSettings, USER_PASSWORD, clickDelayMs = 1000)
        // The fragment is found by its tag once the password has been accepted.
        val settings = poll { activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment? }
        // Waits until both the last database-title field and the licence key field exist, so all
        // three tabs are laid out before a test types into them.
        poll { activity.findViewById<View>(R.id.etDBTwentieth)?.takeIf { activity.findViewById<View>(R.id.etLicenseKey) != null } }
        return settings
    }

    /**
     * Finds a text field by id, failing at once if the field is missing.
     */
    private fun MainActivity.field(id: Int) = findViewById<TextInputEditText>(id)!!

    /**
     * The error shows on the TextInputLayout two parents above the edit text, not on the edit text
     * itself.
     */
    private fun TextInputEditText.error() = (parent.parent as TextInputLayout).error?.toString()

    /**
     * Presses the settings OK button and waits for the snackbar with the expected text, returning
     * that text.
     */
    private fun MainActivity.clickOk(expected: String): String {
        findViewById<View>(R.id.btnOK)!!.performClick()
        return awaitSnackbar(window.decorView, expected)
    }

    @Test
    fun aWrongPasswordKeepsTheDialogAndTheUserPasswordOpensSettings() {
        val activity = TestSupport.startMain()
        // A password that matches neither stored password.
        val dialog = passGate(mainFragment(activity).binding.btnSettings, "guess1", clickDelayMs = 1000)
        awaitSnackbar(activity.window.decorView, "Wrong password")
        // The dialog stays open so the password can be typed again.
        assertTrue(dialog.isShowing)

        // Types the user password into the dialog's only text field and submits it again.
        TestSupport.texts(dialog.window!!.decorView).single { it is TextInputEditText }.text = USER_PASSWORD
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        poll { activity.supportFragmentManager.findFragmentByTag("SettingsFragment") }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theGateStillOpensAfterTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The activity is recreated before first use, so the gate must work on the new instance.
        controller.recreate()
        val activity = controller.get()
        // Import accepts the user password here.
        passGate(mainFragment(activity).binding.btnImport, USER_PASSWORD)
        poll { activity.supportFragmentManager.findFragmentByTag("ImportFragment") }
        // Goes back to the main fragment so that its Settings button can be pressed.
        activity.supportFragmentManager.popBackStackImmediate()
        passGate(mainFragment(activity).binding.btnSettings, USER_PASSWORD, clickDelayMs = 1000)
        poll { activity.supportFragmentManager.findFragmentByTag("SettingsFragment") }
    }

    @Test
    fun importAndExportOpenWithTheAdminPassword() {
        val activity = TestSupport.startMain()
        val binding = mainFragment(activity).binding
        // Import and then Export open with the admin password.
        passGate(binding.btnImport, ADMIN_PASSWORD)
        poll { activity.supportFragmentManager.findFragmentByTag("ImportFragment") as ImportFragment? }
        activity.supportFragmentManager.popBackStackImmediate()

        passGate(mainFragment(activity).binding.btnExport, ADMIN_PASSWORD)
        poll { activity.supportFragmentManager.findFragmentByTag("ExportFragment") as ExportFragment? }
    }

    @Test
    fun userSettingsShowErrorsAsTypedAndOkSavesOnlyValidSettings() {
        val activity = TestSupport.startMain()
        openSettings(activity)
        val newPassword = activity.field(R.id.etNewPassword)

        newPassword.setText("abc")
        assertEquals("At least 6 characters", newPassword.error())
        // A new password with an error is not saved: OK only reports the error.
        activity.clickOk("Please fix the errors first.")
        assertEquals(USER_PASSWORD, runBlocking { TestSupport.userRepo.getUserSettings() }.userPassword)

        newPassword.setText("secret12")
        activity.field(R.id.etRepeatPassword).setText("secret13")
        assertEquals("The passwords must match", activity.field(R.id.etRepeatPassword).error())
        activity.field(R.id.etRepeatPassword).setText("secret12")
        // Once the repeat field matches, the new-password field shows no error either.
        assertEquals(null, newPassword.error())
        activity.clickOk("Settings saved.")
        // The save is polled until the new password can be read back.
        assertEquals("secret12", poll { runBlocking { TestSupport.userRepo.getUserSettings() }.userPassword.takeIf { it == "secret12" } })

        // a new password typed alone no longer matches the repeat field
        newPassword.setText("secret99")
        // The repeat field is checked again when only the new-password field changes.
        assertEquals("The passwords must match", activity.field(R.id.etRepeatPassword).error())
        activity.clickOk("Please fix the errors first.")
        assertEquals("secret12", runBlocking { TestSupport.userRepo.getUserSettings() }.userPassword)

        activity.findViewById<View>(R.id.btnCancel)!!.performClick()
        // Cancel returns to the main fragment.
        poll { TestSupport.mainFragment(activity).takeIf { it.isResumed } }
    }

    @Test
    fun databaseSettingsSaveTheBarcodeColumnAndTheTitles() {
        // Starts with a changed user password and with extra settings already switched on.
        TestSupport.saveUserSettings { userPassword = "secret12" }
        runBlocking { TestSupport.appRepo.saveAppSettings(org.mitetix.stockscan.data.repository.model.AppSettingsState(true)) }
        val activity = TestSupport.startMain()
        passGate(mainFragment(activity).binding.btnSettings, "secret12", clickDelayMs = 1000)
        poll { activity.findViewById<View>(R.id.etDBTwentieth) }
        val barcode = activity.field(R.id.etBarcodeColNo)

        barcode.setText("16")
        // Sixteen is past the fifteen barcode columns allowed.
        assertEquals("A number from 1 to 15", barcode.error())
        barcode.setText("3")
        activity.field(R.id.etDBSeventeenth).setText("colour")
        activity.clickOk("Settings saved.")
        val saved = poll { runBlocking { TestSupport.dbRepo.getDBSettings() }.takeIf { it.barcodeColNo == 3 } }
        // Indices 15 to 17 are columns 16 to 18, and only the 17th title changed.
        assertEquals(listOf("db2_16", "colour", "db2_18"), saved.columnTitles.slice(15..17))
    }

    @Test
    fun appSettingsCheckTheTypedLicenceAndClearTheTables() {
        // Two imported rows for Clear imported data to remove.
        TestSupport.imported(listOf("a", "4001"), listOf("b", "4002"))
        val activity = TestSupport.startMain()
        openSettings(activity)

        activity.field(R.id.etLicenseName).setText("acme")
        activity.field(R.id.etLicenseKey).setText("Key1")
        // The key rule rejects capitals and digits.
        assertEquals("Lower-case letters and @ only", activity.field(R.id.etLicenseKey).error())
        activity.field(R.id.etLicenseKey).setText("secret@key")
        activity.findViewById<View>(R.id.btnLicenseCheck)!!.performClick()
        // The check uses the typed name and key, and the refusal is shown as a snackbar.
        awaitSnackbar(activity.window.decorView, "The licence server refused the licence: 403 licence refused")
        // The typed licence name is stored even though the licence was refused.
        assertEquals("acme", runBlocking { TestSupport.licenseRepo.getLicenseSettings() }.name)

        activity.findViewById<View>(R.id.btnClearImportedData)!!.performClick()
        // Confirms the clear in its dialog.
        poll { latestDialog() }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitSnackbar(activity.window.decorView, "Data cleared.")
        assertEquals(emptyList<List<String?>>(), TestSupport.importedRows())
    }

    @Test
    fun fiveQuickClicksOnSettingsEnableTheExtraSections() {
        val activity = TestSupport.startMain()
        val settingsButton = mainFragment(activity).binding.btnSettings
        // Five clicks with no gap between them, then one idle second so the burst can be judged.
        repeat(5) { settingsButton.performClick() }
        idleFor(1000)
        awaitSnackbar(activity.window.decorView, "Extra settings enabled.")
        // The switch is stored in the app settings, not only shown.
        assertTrue(runBlocking { TestSupport.appRepo.getAppSettings() }.extraSettingsEnabled)

        openSettings(activity)
        // Both extra sections become visible in Settings once extra settings are enabled.
        poll { activity.findViewById<View>(R.id.extraUserSettings)!!.takeIf { it.visibility == View.VISIBLE } }
        poll { activity.findViewById<View>(R.id.extraDBSettings)!!.takeIf { it.visibility == View.VISIBLE } }
    }

    /**
     * Sends a touch event at 0,0 with zero times; only the action differs between calls.
     */
    private fun View.touch(action: Int) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    @Test
    fun holdingTheLogoShowsTheAboutInfoForTenSeconds() {
        TestSupport.imported(listOf("a", "4001"), listOf("b", "4002"))
        val activity = TestSupport.startMain()
        val logo = activity.findViewById<View>(R.id.ivLogo)!!
        val about = listOf("StockScan version 1.4", "Imported records: 2", "Normalised records: 0")
        logo.touch(MotionEvent.ACTION_DOWN)
        // After 4.9 seconds of holding, the feed is unchanged.
        idleFor(4900)
        assertEquals("Ready.", feed(activity))
        idleFor(200)
        // At 5.1 seconds the feed shows the version and the counts of imported and normalised
        // records, two and zero here.
        assertEquals(about, feed(activity).lines())
        idleFor(10_000)
        // Ten seconds later the feed is back to "Ready." while the logo is still held.
        assertEquals("Ready.", feed(activity))
        logo.touch(MotionEvent.ACTION_UP)

        // shown again, then left for Settings before the ten seconds end
        logo.touch(MotionEvent.ACTION_DOWN)
        // Held for 5.1 seconds, so the info is showing before Settings opens.
        idleFor(5100)
        logo.touch(MotionEvent.ACTION_UP)
        openSettings(activity)
        idleFor(10_000)
        activity.supportFragmentManager.popBackStackImmediate()
        // The ten seconds ran out while Settings was open, and the feed is back to "Ready." on
        // return.
        assertEquals("Ready.", feed(activity))
        logo.touch(MotionEvent.ACTION_DOWN)
        idleFor(5100)
        // A new hold shows the info again.
        assertEquals(about, feed(activity).lines())
    }

    @Test
    fun shortTapsOnTheLogoStayClicksBeforeAndAfterAHold() {
        val activity = TestSupport.startMain()
        val logo = activity.findViewById<View>(R.id.ivLogo)!!
        var clicks = 0
        // Counts the clicks that reach the logo's own listener.
        logo.setOnClickListener { clicks++ }
        logo.touch(MotionEvent.ACTION_DOWN)
        // A one-second press and release is a short tap.
        idleFor(1000)
        logo.touch(MotionEvent.ACTION_UP)
        // a second press is timed from its own start
        logo.touch(MotionEvent.ACTION_DOWN)
        // Timed from this second press, 4.5 seconds shows nothing yet.
        idleFor(4500)
        assertEquals("Ready.", feed(activity))
        idleFor(600)
        assertTrue(feed(activity).startsWith("StockScan version"))
        logo.touch(MotionEvent.ACTION_UP)
        // The long hold added no click; only the first short tap counted.
        assertEquals(1, clicks)
        logo.touch(MotionEvent.ACTION_DOWN)
        logo.touch(MotionEvent.ACTION_UP)
        // A quick tap after the hold is still a click.
        assertEquals(2, clicks)
    }
}
