/*
 * Runs the export screen end to end under Robolectric. Each test seeds the normalised table, opens
 * Export through the password gate and presses Export, then waits for the button to read "OK" or
 * for an error dialog to appear. The upload goes to an in-memory MockFtpServer on a free port, or
 * to an Apache FtpServer for the FTPS case. The remote script request is answered by StandInServer
 * from a file under its root. setUp saves FTP settings and an "acme" licence; individual tests
 * then overwrite single fields.
 */
package org.mitetix.stockscan

import android.widget.TextView
import java.io.File
import java.nio.file.Files
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ftplet.DefaultFtpReply
import org.apache.ftpserver.ftplet.DefaultFtplet
import org.apache.ftpserver.ftplet.FtpReply
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.ftplet.FtpSession
import org.apache.ftpserver.ftplet.Ftplet
import org.apache.ftpserver.ftplet.FtpletResult
import org.apache.ftpserver.impl.DefaultFtpServer
import org.apache.ftpserver.impl.ServerDataConnectionFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.ssl.SslConfigurationFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mitetix.stockscan.TestSupport.USER_PASSWORD
import org.mitetix.stockscan.TestSupport.mainFragment
import org.mitetix.stockscan.TestSupport.passGate
import org.mitetix.stockscan.TestSupport.poll
import org.mitetix.stockscan.data.model.NormalizedEntry
import org.mitetix.stockscan.stubs.StandInServer
import org.mitetix.stockscan.view.MainActivity
import org.mockftpserver.fake.FakeFtpServer
import org.mockftpserver.fake.UserAccount
import org.mockftpserver.fake.filesystem.DirectoryEntry
import org.mockftpserver.fake.filesystem.FileEntry
import org.mockftpserver.fake.filesystem.Permissions
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10: CSV export, FTP upload (MockFtpServer) and the remote script (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh file system and
     * server. /upload is the account's home directory, where the exported file must land.
     */
    private val fileSystem = UnixFakeFileSystem().apply { add(DirectoryEntry("/upload")) }
    private val ftpServer = FakeFtpServer().apply {
        // Port 0 lets the server pick a free port. It can only be read after start(), which is why
        // setUp saves the settings after starting the server.
        serverControlPort = 0
        fileSystem = this@ExportTest.fileSystem
        addUserAccount(UserAccount("ftpuser", "secret12", "/upload"))
    }

    @Before fun setUp() {
        TestSupport.setUp()
        ftpServer.start()
        TestSupport.saveUserSettings {
            ftpHost = "ftp.example"
            ftpPort = ftpServer.serverControlPort
            ftpUsername = "ftpuser"
            ftpPassword = "secret12"
        }
        // StandInServer answers the script request with this file's body. The folder name matches
        // the licence name "acme", so another licence name finds no script, as
        // aScriptAnswerOtherThan200EndsInTheDialog relies on.
        File(StandInServer.root, "remote-scripts.example/acme").apply { mkdirs() }.resolve("sym_gen.php").writeText("done")
        TestSupport.saveLicense("acme", "secret@key")
    }

    @After fun tearDown() {
        TestSupport.tearDown()
        ftpServer.stop()
    }

    /**
     * Two rows: the first sets columns one and two plus a second constructor value, "blue"; the
     * second sets only column two. The expected CSV in the first test is built from exactly these
     * values.
     */
    private fun entries() = TestSupport.withDb { db ->
        db.normalizedEntryDao().insert(NormalizedEntry("sym0000000000000000000001s", "blue").apply { one = "bolt"; two = "4001" })
        db.normalizedEntryDao().insert(NormalizedEntry("sym0000000000000000000002s").apply { two = "4002" })
    }

    /**
     * The default argument starts a new MainActivity; passing one in reuses it, as the re-export
     * test does. The helper waits for ExportFragment to be resumed before pressing Export.
     */
    private fun export(activity: MainActivity = TestSupport.startMain()): MainActivity {
        passGate(mainFragment(activity).binding.btnExport, USER_PASSWORD)
        poll { activity.supportFragmentManager.findFragmentByTag("ExportFragment")?.takeIf { it.isResumed } }
        Thread.sleep(300) // the screen builds its work requests in the background
        activity.findViewById<TextView>(R.id.btnExport)!!.performClick()
        return activity
    }

    /**
     * Allows 60 s, because the failing step may come after the CSV has been written and the file
     * upload has run.
     */
    private fun errorDialogMessage(): String =
        poll(60_000) { TestSupport.latestDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() } }

    @Test
    fun exportUploadsTheCsvAndRunsTheRemoteScript() {
        entries()
        val activity = export()
        val button = activity.findViewById<TextView>(R.id.btnExport)!!
        poll(60_000) { button.takeIf { it.text == "OK" } }
        val feed = activity.findViewById<TextView>(R.id.tvExportInfo)!!.text.lines()
        assertTrue(feed.toString(), feed.containsAll(listOf("CSV file written.", "FTP upload complete.", "Remote script done.")))

        // Reads the uploaded file from the fake server's in-memory file system, not from disk.
        val uploaded = (fileSystem.getEntry("/upload/exported.csv") as FileEntry).createInputStream().use { String(it.readBytes()) }
        // opencsv quotes every cell
        fun row(vararg cells: Pair<Int, String>) = (0 until 20).joinToString(";") { i -> "\"" + (cells.toMap()[i] ?: "") + "\"" }
        assertEquals(listOf(
            (1..20).joinToString(";") { "\"db2_$it\"" },
            row(0 to "bolt", 1 to "4001", 15 to "sym0000000000000000000001s", 16 to "blue"),
            row(1 to "4002", 15 to "sym0000000000000000000002s"), ""), uploaded.lines())
        button.performClick()
        poll { mainFragment(activity).takeIf { it.isResumed } }
    }

    @Test
    fun withSslTheFileGoesOverAProtectedDataChannel() {
        entries()
        val home = Files.createTempDirectory("ftps").toFile()
        // An Apache FtpServer with an SSL-configured listener stands in for the FTPS server,
        // because MockFtpServer offers no TLS. Its keystore path comes from the standin.keystore
        // system property.
        val server = FtpServerFactory().apply {
            addListener("default", ListenerFactory().apply {
                port = 0
                sslConfiguration = SslConfigurationFactory().apply {
                    keystoreFile = File(System.getProperty("standin.keystore"))
                    keystorePassword = "changeit"
                    keystoreType = "PKCS12"
                }.createSslConfiguration()
            }.createListener())
            userManager = PropertiesUserManagerFactory().createUserManager().apply {
                save(BaseUser().apply {
                    name = "ftpuser"; password = "secret12"; homeDirectory = home.path; authorities = listOf(WritePermission())
                })
            }
            // like an FTPS server set to require it, a file sent over an unprotected data channel is refused
            ftplets = mutableMapOf<String, Ftplet>("protectedData" to object : DefaultFtplet() {
                override fun onUploadStart(session: FtpSession, request: FtpRequest): FtpletResult {
                    // isSecure holds only when the client has asked for a protected data channel;
                    // otherwise the upload is answered with 550 and skipped.
                    if ((session.dataConnection as ServerDataConnectionFactory).isSecure) return FtpletResult.DEFAULT
                    session.write(DefaultFtpReply(FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN, "protected data channel required"))
                    return FtpletResult.SKIP
                }
            })
        }.createServer() as DefaultFtpServer
        server.start()
        try {
            // Only the port and the SSL flag change; the login saved in setUp matches the user
            // created above.
            TestSupport.saveUserSettings { ftpPort = server.getListener("default").port; ftpSSLEnabled = true }
            val activity = export()
            poll(60_000) { activity.findViewById<TextView>(R.id.btnExport)!!.takeIf { it.text == "OK" } }
            // Three lines: the header and the two rows. readLines, unlike lines(), drops the empty
            // text after the final newline.
            assertEquals(3, File(home, "exported.csv").readLines().size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun exportingAgainAfterLeavingARunningExportRunsTheNewOne() {
        entries()
        val activity = export()
        // Leaves ExportFragment while the first export's work may still be running. The second
        // export from the same activity must still reach "OK".
        activity.supportFragmentManager.popBackStackImmediate()
        export(activity)
        poll(60_000) { activity.findViewById<TextView>(R.id.btnExport)!!.takeIf { it.text == "OK" } }
    }

    @Test
    fun anEmptyTableEndsInTheDialog() {
        // No rows are inserted, so the export stops before any upload.
        export()
        assertEquals("There is no normalised data to export.", errorDialogMessage())
    }

    @Test
    fun aRefusedFtpLoginEndsInTheDialog() {
        entries()
        TestSupport.saveUserSettings { ftpPassword = "wrong1" }
        export()
        assertEquals("Cannot log in to the FTP server.", errorDialogMessage())
    }

    @Test
    fun aFileTheServerRefusesEndsInTheDialog() {
        entries()
        (fileSystem.getEntry("/upload") as DirectoryEntry).permissions = Permissions("r-xr-xr-x")
        export()
        assertEquals("FTP upload failed: FTP server refused the file", errorDialogMessage())
    }

    @Test
    fun aScriptAnswerOtherThan200EndsInTheDialog() {
        entries()
        // No script folder exists for "nobody", so StandInServer answers not found for that path.
        TestSupport.saveLicense("nobody", "secret@key")
        export()
        assertEquals("Remote script failed: not found: /nobody/sym_gen.php", errorDialogMessage())
    }
}
