/*
 * Drives the in-stock and out-stock jobs end to end through MainActivity on a Robolectric device
 * that has NFC switched on and no camera. MainActivity starts the barcode scanner and NFC screens
 * for a result; the helpers build those screens themselves and then hand their results back
 * through MainActivity's shadow, as the system would. In stock goes scan, look up the barcode
 * among the imported rows, read a tag, then store or offer to overwrite. Out stock goes read a
 * tag, then edit the four extra fields of the stored entry. Outcomes are checked in the activity's
 * feed text, in dialogs and snackbars, and in the normalized table.
 */
package org.mitetix.stockscan

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.journeyapps.barcodescanner.BarcodeView
import com.google.zxing.client.android.Intents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mitetix.stockscan.TestSupport.awaitSnackbar
import org.mitetix.stockscan.TestSupport.feed
import org.mitetix.stockscan.TestSupport.mainFragment
import org.mitetix.stockscan.TestSupport.normalized
import org.mitetix.stockscan.TestSupport.poll
import org.mitetix.stockscan.data.model.NormalizedEntry
import org.mitetix.stockscan.view.BarcodeScannerActivity
import org.mitetix.stockscan.view.MainActivity
import org.mitetix.stockscan.view.NFCActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

/** Jobs 11 to 13: in-stock and out-stock scans, with Robolectric's camera-less device and NFC adapter. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    /**
     * The tag inside every NDEF URI here; the NFC screen hands it on as "$tag.bin", which is then
     * read back to the tag.
     */
    private val tag = "sym000000000000000000001s"

    @Before fun setUp() {
        TestSupport.setUp()
        // a device with NFC, switched on
        shadowOf(TestSupport.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // A test can later switch the adapter off or remove the NFC hardware.
        shadowOf(NfcAdapter.getDefaultAdapter(TestSupport.app)).setEnabled(true)
        // One imported row, so barcode 4001 is found and 9999 is not.
        TestSupport.imported(listOf("bolt", "4001", "M6"))
    }

    @After fun tearDown() = TestSupport.tearDown()

    /**
     * An NDEF-discovered intent holding one message with one URI record, the form that NFCActivity
     * is given through newIntent.
     */
    private fun ndef(uri: String) = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createUri(uri))))

    /** Runs the NFC screen that MainActivity started, hands it [tagIntent] and returns its result. */
    private fun readTag(activity: MainActivity, tagIntent: Intent?) {
        // Waits until MainActivity has asked to start an activity for a result, then checks that
        // it is the NFC screen.
        val started = poll { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(NFCActivity::class.java.name, started.intent.component!!.className)
        // Built from the started intent, so the NFC screen sees the extras MainActivity put in it.
        val nfc = Robolectric.buildActivity(NFCActivity::class.java, started.intent).setup()
        // A null tagIntent presents no tag, which the adapter-off and no-hardware cases use.
        if (tagIntent != null) nfc.newIntent(tagIntent)
        // Waits up to fifteen seconds, which covers the screen closing by itself after ten seconds
        // without a tag.
        val result = poll(15_000) { nfc.get().takeIf { it.isFinishing } }
        // Returns the screen's own result code and data to MainActivity against the original
        // request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(result).resultCode, shadowOf(result).resultIntent)
    }

    /** In stock: the scanner screen opens and returns [barcode] (or is cancelled, for null). */
    private fun scanBarcode(activity: MainActivity, barcode: String?) {
        // Pressing In stock starts the scanner for a result.
        mainFragment(activity).binding.btnInStock.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BarcodeScannerActivity::class.java.name, started.intent.component!!.className)
        // the scanner screen opens (the device has no camera to read with)
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, started.intent).setup().get()
        // The scanner's preview surface is on screen even though no camera exists.
        assertTrue(scanner.findViewById<BarcodeView>(R.id.zxing_barcode_surface)!!.isShown)
        shadowOf(activity).clearNextStartedActivities() // the scanner's request for the camera permission
        // A null barcode means the scan was cancelled: no data and RESULT_CANCELED.
        val result = barcode?.let { Intent().putExtra(Intents.Scan.RESULT, it) }
        shadowOf(activity).receiveResult(started.intent, if (barcode == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
    }

    @Test
    fun inStockStoresTheImportedRowWithTheTagAndAsksBeforeOverwriting() {
        val activity = TestSupport.startMain()
        // scanned twice in a row: the NFC screen opens once
        scanBarcode(activity, "4001")
        scanBarcode(activity, "4001")
        poll { feed(activity).takeIf { it.contains("Barcode found in the imported data.") } }
        readTag(activity, ndef("https://tags.example/$tag"))
        poll { feed(activity).takeIf { it.endsWith("NFC tag stored.") } }
        // After the tag is stored no other screen is waiting to start, so the second scan did not
        // open a second NFC screen.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        val stored = normalized().single()
        // Columns one to three hold the imported row and column sixteen holds the tag.
        assertEquals(listOf("bolt", "4001", "M6", tag), listOf(stored.one, stored.two, stored.three, stored.sixteen))

        // Each pass scans the same barcode and tag again: first declining the overwrite, then
        // accepting it.
        for (overwrite in listOf(false, true)) {
            // Clears the dialogs of the previous pass so that latestDialog finds this pass's
            // prompt.
            ShadowAlertDialog.reset()
            scanBarcode(activity, "4001")
            readTag(activity, ndef("https://tags.example/$tag"))
            val dialog = poll { TestSupport.latestDialog()?.takeIf { it.isShowing } }
            assertEquals("This NFC tag is already stored. Overwrite it?", shadowOf(dialog).message)
            TestSupport.idle()
            // After idling, exactly one dialog is showing, so the prompt is not shown twice.
            assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
            dialog.getButton(if (overwrite) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
            // Only an accepted overwrite is reported in the feed.
            if (overwrite) poll { feed(activity).takeIf { it.endsWith("NFC tag overwritten.") } }
            // Gives the declined pass time to finish before the row count is checked.
            TestSupport.idleFor(500)
            assertEquals(1, normalized().size)
        }
        // After the overwrite the single row has a larger id than the first stored row.
        assertTrue(normalized().single().id!! > stored.id!!)
    }

    @Test
    fun inStockSaysWhatWentWrongAndStoresNothing() {
        val activity = TestSupport.startMain()
        // A cancelled scan is reported at once, without polling.
        scanBarcode(activity, null)
        assertTrue(feed(activity).endsWith("Barcode scan cancelled."))

        scanBarcode(activity, "9999")
        poll { feed(activity).takeIf { it.contains("Barcode not found in the imported data.") } }
        // An unknown barcode starts no NFC screen.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        scanBarcode(activity, "4001")
        // A tag-discovered intent carries no NDEF message, so no data can be read from it.
        readTag(activity, Intent(NfcAdapter.ACTION_TAG_DISCOVERED))
        poll { feed(activity).takeIf { it.endsWith("The NFC tag could not be read.") } }

        scanBarcode(activity, "4001")
        readTag(activity, ndef("https://tags.example/abc000000000000000000001s"))
        // The message names the file name that the tag produced, with its ".bin" suffix.
        poll { feed(activity).takeIf { it.endsWith("NFC data invalid: abc000000000000000000001s.bin") } }
        // None of the four failures stored a row.
        assertEquals(emptyList<NormalizedEntry>(), normalized())
    }

    @Test
    fun outStockUpdatesTheExtraFieldsOfTheStoredTag() {
        // The stored entry is keyed by the tag, with 4001 in column two.
        TestSupport.withDb { it.normalizedEntryDao().insert(NormalizedEntry(tag).apply { two = "4001" }) }
        val activity = TestSupport.startMain()
        mainFragment(activity).binding.btnOutStock.performClick()
        readTag(activity, ndef("https://tags.example/$tag"))
        val dialog = poll { TestSupport.latestDialog()?.takeIf { it.isShowing } }
        val fields = TestSupport.texts(dialog.window!!.decorView).filterIsInstance<TextInputEditText>()
        // The dialog has one field for each of columns 17 to 20, with the stored column titles as
        // hints.
        assertEquals(listOf("db2_17", "db2_18", "db2_19", "db2_20"), fields.map { it.hint.toString() })

        // Errors appear as text is typed, on the TextInputLayout that wraps each field.
        fields[0].setText("a;b")
        assertEquals("No semicolons", (fields[0].parent.parent as TextInputLayout).error)
        fields[1].setText("sixteen letters!")
        assertEquals("At most 15 characters", (fields[1].parent.parent as TextInputLayout).error)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With errors showing, OK leaves the dialog open.
        assertTrue(dialog.isShowing)

        fields[0].setText("red")
        // The third field is left empty and is saved as an empty value.
        fields[1].setText("L")
        fields[3].setText("shelf 4")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        poll { feed(activity).takeIf { it.endsWith("db2_20:shelf 4") } }
        // The feed lists every field after "Entry updated:", empty ones included.
        assertEquals(listOf("Entry updated:", "db2_17:red", "db2_18:L", "db2_19:", "db2_20:shelf 4"), feed(activity).lines().takeLast(5))
        val entry = normalized().single()
        assertEquals(listOf("red", "L", "", "shelf 4"), listOf(entry.seventeen, entry.eighteen, entry.nineteen, entry.twenty))
    }

    @Test
    fun outStockOfAnUnknownTagSaysSo() {
        val activity = TestSupport.startMain()
        mainFragment(activity).binding.btnOutStock.performClick()
        readTag(activity, ndef("https://tags.example/$tag"))
        // A tag that has no stored entry is reported in the feed.
        poll { feed(activity).takeIf { it.contains("NFC tag not found.") } }
    }

    @Test
    fun nfcScreenClosesAfterTenSecondsWithoutATag() {
        val activity = TestSupport.startMain()
        mainFragment(activity).binding.btnOutStock.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val nfc = Robolectric.buildActivity(NFCActivity::class.java, started.intent).setup().get()
        // Nine seconds of wall-clock time pass, then the main looper runs, and the screen must
        // still be open.
        Thread.sleep(9_000)
        TestSupport.idle()
        assertTrue(!nfc.isFinishing)
        // Within five more seconds it closes on its own.
        poll(5_000) { nfc.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(nfc).resultCode)
        // Hands the cancelled result to MainActivity, which reports the NFC scan as cancelled.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(nfc).resultIntent)
        assertTrue(feed(activity).endsWith("NFC scan cancelled."))
    }

    @Test
    fun nfcScreenReportsNoAdapterAndNfcSwitchedOff() {
        val activity = TestSupport.startMain()
        // NFC is switched off after MainActivity has started, just before Out stock is pressed.
        shadowOf(NfcAdapter.getDefaultAdapter(TestSupport.app)).setEnabled(false)
        mainFragment(activity).binding.btnOutStock.performClick()
        readTag(activity, null)
        awaitSnackbar(activity.window.decorView, "NFC is switched off.")
        // The switched-off case shows only a snackbar and leaves the feed at "Ready.".
        assertEquals("Ready.", feed(activity))

        // Removes the NFC hardware altogether for the second case.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        mainFragment(activity).binding.btnOutStock.performClick()
        readTag(activity, null)
        awaitSnackbar(activity.window.decorView, "This device has no NFC.")
    }
}
