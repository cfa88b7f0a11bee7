package org.mitetix.stockscan

import androidx.work.WorkInfo
import java.text.DateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mitetix.stockscan.TestSupport.awaitWork
import org.mitetix.stockscan.TestSupport.mainFragment
import org.mitetix.stockscan.TestSupport.awaitSnackbar
import org.mitetix.stockscan.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 1 (start) and job 2 (licence check at start, refused by the licence server's stand-in). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() = TestSupport.setUp()

    @After fun tearDown() = TestSupport.tearDown()

    @Test
    fun startShowsTheScreenAndTheRefusedLicenceKeepsTheGateClosed() {
        // Stored with isValid false before the activity is built.
        TestSupport.saveLicense("acme", "secret@key")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = mainFragment(activity).binding

        assertEquals(DateFormat.getDateInstance().format(Date()), activity.findViewById<android.widget.TextView>(R.id.tvDate)!!.text)
        assertEquals(listOf("Settings", "Import", "Export", "In stock", "Out stock"),
            listOf(binding.btnSettings, binding.btnImport, binding.btnExport, binding.btnInStock, binding.btnOutStock).map { it.text.toString() })

        val check = awaitWork("licenseCheck")
        assertEquals(WorkInfo.State.FAILED, check.state)
        val error = check.outputData.getString("errorMessage")!!
        assertEquals("The licence server refused the licence: 403 licence refused", error)
        // Waits until this snackbar shows and then until it has gone.
        awaitSnackbar(binding.root, error)
        assertTrue(binding.btnSettings.isEnabled)
        assertFalse(binding.btnImport.isEnabled || binding.btnExport.isEnabled || binding.btnInStock.isEnabled || binding.btnOutStock.isEnabled)

        // the outcome is stored: not valid, so the next start checks again
        val stored = kotlinx.coroutines.runBlocking { TestSupport.licenseRepo.getLicenseSettings() }
        assertEquals("acme" to false, stored.name to stored.isValid)
    }
}
