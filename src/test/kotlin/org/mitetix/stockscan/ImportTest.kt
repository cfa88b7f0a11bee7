/*
 * Drives both import paths end to end under Robolectric. Mail tests deliver three messages into a
 * GreenMail mailbox and point the user settings at its POP3 or IMAP port. Databox tests place the
 * CSV under StandInServer's root, in a folder named after the licence. A success is judged by the
 * button reading "OK", the progress feed lines and the imported rows. A failure is judged by the
 * error dialog text and an empty table.
 */
package org.mitetix.stockscan

import android.widget.TextView
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import jakarta.activation.DataHandler
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeBodyPart
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeMultipart
import jakarta.mail.util.ByteArrayDataSource
import java.io.File
import java.util.Date
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mitetix.stockscan.TestSupport.USER_PASSWORD
import org.mitetix.stockscan.TestSupport.importedRows
import org.mitetix.stockscan.TestSupport.mainFragment
import org.mitetix.stockscan.TestSupport.passGate
import org.mitetix.stockscan.TestSupport.poll
import org.mitetix.stockscan.stubs.StandInServer
import org.mitetix.stockscan.view.MainActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8 (import by e-mail, against GreenMail) and job 9 (import from the databox stand-in). */
@RunWith(RobolectricTestRunner::class)
class ImportTest {
    /**
     * Stays null in the databox tests, which start no mail server, so tearDown stops it only when
     * a test created one.
     */
    private var greenMail: GreenMail? = null

    @Before fun setUp() = TestSupport.setUp()

    @After fun tearDown() {
        TestSupport.tearDown()
        greenMail?.stop()
    }

    /**
     * The "nut" row has only two cells. The imported rows come back with four cells each, the
     * missing ones as "", as assertImported expects.
     */
    private val newerCsv = "name;barcode;size\nbolt;4001;M6\nnut;4002\n"

    /** A mailbox holding an older and a newer export (in that order) and a mail without attachment. */
    private fun mailbox(protocol: String) {
        // Starts SMTP, POP3 and IMAP on GreenMail's test ports; the mail settings later pick the
        // POP3 or IMAP port from the same setup.
        val mail = GreenMail(ServerSetupTest.SMTP_POP3_IMAP).also { greenMail = it }
        mail.start()
        // Mail is addressed to the e-mail address, while the login uses "stockuser", the name the
        // mail settings are given.
        val user = mail.setUser("stock@mail.example", "stockuser", "secret12")
        // The older export is delivered first and the newer second. The third message has a sent
        // date between the two and no attachment, and it arrives last, so the most recent message
        // is not the one carrying the CSV.
        user.deliver(message(Date(1_700_000_000_000), "name;barcode\nold;4001\n"))
        if (protocol == "IMAP") Thread.sleep(1100) // IMAP's received date counts whole seconds
        user.deliver(message(Date(1_800_000_000_000), newerCsv))
        user.deliver(message(Date(1_750_000_000_000), null))
        TestSupport.saveUserSettings {
            mailServerType = protocol
            mailHost = "mail.example"
            mailPort = if (protocol == "POP3") ServerSetupTest.POP3.port else ServerSetupTest.IMAP.port
            mailUsername = "stockuser"
            mailPassword = "secret12"
        }
    }

    /**
     * Builds a multipart message with a plain text part and, when csv is non-null, the CSV as an
     * attachment named db_export.csv. saveChanges fills in the headers derived from the content.
     */
    private fun message(sent: Date, csv: String?) = MimeMessage(Session.getInstance(Properties())).apply {
        setFrom(InternetAddress("vendor@vendor.example"))
        setRecipient(Message.RecipientType.TO, InternetAddress("stock@mail.example"))
        subject = "stock"
        sentDate = sent
        val content = MimeMultipart(MimeBodyPart().apply { setText("the stock list") })
        if (csv != null) content.addBodyPart(MimeBodyPart().apply {
            dataHandler = DataHandler(ByteArrayDataSource(csv.toByteArray(), "text/csv"))
            fileName = "db_export.csv"
            disposition = MimeBodyPart.ATTACHMENT
        })
        setContent(content)
        saveChanges()
    }

    /** Opens Import behind the password and presses one of its two buttons. */
    private fun import(activity: MainActivity, buttonId: Int) {
        // The password gate must be passed before ImportFragment opens; the helper then waits for
        // it to be resumed before pressing the button.
        passGate(mainFragment(activity).binding.btnImport, USER_PASSWORD)
        poll { activity.supportFragmentManager.findFragmentByTag("ImportFragment")?.takeIf { it.isResumed } }
        Thread.sleep(300) // the screen builds its work requests in the background
        activity.findViewById<TextView>(buttonId)!!.performClick()
    }

    /**
     * Uses poll's default timeout, unlike ExportTest's 60 s wait.
     */
    private fun errorDialogMessage(): String =
        poll { TestSupport.latestDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() } }

    /**
     * The pressed button turns to "OK" when the job chain finishes. Pressing it again must lead
     * back to a resumed MainFragment.
     */
    private fun assertImported(activity: MainActivity, buttonId: Int, readerSuccess: String) {
        val button = activity.findViewById<TextView>(buttonId)!!
        poll(60_000) { button.takeIf { it.text == "OK" } }
        val feed = activity.findViewById<TextView>(R.id.tvImportInfo)!!.text.lines()
        assertTrue(feed.toString(), feed.containsAll(listOf(readerSuccess, "Import complete.")))
        assertEquals(listOf(listOf("bolt", "4001", "M6", ""), listOf("nut", "4002", "", "")), importedRows())
        button.performClick()
        poll { mainFragment(activity).takeIf { it.isResumed } }
    }

    @Test
    fun mailImportFromPop3KeepsTheNewestExport() {
        mailbox("POP3")
        val activity = TestSupport.startMain()
        import(activity, R.id.btnEmailImport)
        assertImported(activity, R.id.btnEmailImport, "Mail import finished.")
        // The downloaded attachment is kept in the cache directory and must hold the newer CSV,
        // not the older one that was delivered first.
        assertEquals(newerCsv, File(TestSupport.app.cacheDir, "db_export.csv").readText())
        // Of the three delivered messages, only one is still on the server after the import.
        assertEquals(1, greenMail!!.receivedMessages.size)
    }

    @Test
    fun mailImportFromImapTakesTheReceivedDate() {
        mailbox("IMAP")
        val activity = TestSupport.startMain()
        import(activity, R.id.btnEmailImport)
        assertImported(activity, R.id.btnEmailImport, "Mail import finished.")
        // Row 0 must carry barcode 4001 with size M6, from the newer export, rather than the
        // "old;4001" row of the older one.
        assertEquals(listOf("4001" to "M6"), listOf(importedRows()[0][1] to importedRows()[0][2]))
        assertEquals(1, greenMail!!.receivedMessages.size)
    }

    @Test
    fun mailImportErrorsEndInTheDialogAndImportNothing() {
        mailbox("POP3")
        TestSupport.saveUserSettings { mailPassword = "wrong1" }
        var activity = TestSupport.startMain()
        import(activity, R.id.btnEmailImport)
        assertTrue(errorDialogMessage().contains("authentication failed", ignoreCase = true))

        // The second attempt logs in with the right password but finds an empty mailbox, so the
        // error is about the missing attachment.
        greenMail!!.purgeEmailFromAllMailboxes()
        TestSupport.saveUserSettings { mailPassword = "secret12" }
        activity = TestSupport.startMain()
        import(activity, R.id.btnEmailImport)
        assertEquals("No mail carries db_export.csv.", errorDialogMessage())
        // Neither failed attempt may leave rows in the imported table.
        assertEquals(emptyList<List<String?>>(), importedRows())
    }

    @Test
    fun databoxImportDownloadsTheLicenceFolder() {
        // The folder pairs the databox host with the licence name saved on the next line.
        File(StandInServer.root, "databox.example/acme").apply { mkdirs() }.resolve("db_export.csv").writeText(newerCsv)
        TestSupport.saveLicense("acme", "secret@key")
        val activity = TestSupport.startMain()
        import(activity, R.id.btnDataboxImport)
        assertImported(activity, R.id.btnDataboxImport, "Databox file downloaded.")
    }

    @Test
    fun databoxWithoutTheFileEndsInTheDialog() {
        TestSupport.saveLicense("nobody", "secret@key")
        val activity = TestSupport.startMain()
        import(activity, R.id.btnDataboxImport)
        // The message ends with the URL that was built from the databox host and the licence name
        // "nobody".
        assertEquals("Databox download failed: https://databox.example/nobody/db_export.csv", errorDialogMessage())
        assertEquals(emptyList<List<String?>>(), importedRows())
    }
}
