package org.mitetix.stockscan

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.android.material.textfield.TextInputEditText
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.mitetix.stockscan.data.AppDatabase
import org.mitetix.stockscan.data.model.ImportedEntry
import org.mitetix.stockscan.data.model.NormalizedEntry
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository
import org.mitetix.stockscan.data.repository.SharedAppPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository
import org.mitetix.stockscan.data.repository.model.LicenseSettingsState
import org.mitetix.stockscan.data.repository.model.UserSettingsState
import org.mitetix.stockscan.stubs.StandInServer
import org.mitetix.stockscan.view.MainActivity
import org.mitetix.stockscan.view.fragments.MainFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Shared steps of the tests: the app, its settings and tables, the screens and the workers. */
object TestSupport {
    const val USER_PASSWORD = "USER_PASSWORD_PLACEHOLDER"
    const val ADMIN_PASSWORD = "ADMIN_PASSWORD_PLACEHOLDER"

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * Each test gets a new App; WorkManager and Material's SnackbarManager keep their instances in
     * static fields, bound to the last test's objects, so they are cleared.
     * The device is online on a validated network, which WorkManager's network constraint asks
     * for (Robolectric's SDK 35 device starts without one).
     */
    fun setUp() {
        ShadowLog.stream = System.out
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val workManager = Class.forName("androidx.work.impl.WorkManagerImpl")
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
            workManager.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        StandInServer.start()
    }

    /**
     * Cancels the work still queued and waits until no worker runs, so that none reports to the
     * main looper once the next test has begun.
     */
    fun tearDown() {
        val workManager = WorkManager.getInstance(app)
        workManager.cancelAllWork().result.get()
        poll {
            workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty().takeIf { it }
        }
        Thread.sleep(200)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper's clock run on by the given time. */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper, its clock keeping pace with real time, until [f] gives a value. */
    fun <T> poll(timeoutMs: Long = 30_000, f: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            f()?.let { return it }
            Thread.sleep(20)
            idleFor(20)
        }
        throw AssertionError("condition not met in $timeoutMs ms")
    }

    /**
     * Starts the app's launcher activity and waits, as a user would, until the licence check at
     * start has failed and said so, so that its snackbar does not replace a later one.
     */
    fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val error = awaitWork("licenseCheck").outputData.getString("errorMessage")!!
        awaitSnackbar(activity.window.decorView, error)
        return activity
    }

    fun mainFragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainerView) as MainFragment

    fun feed(activity: MainActivity): String = mainFragment(activity).binding.tvInfo.text.toString()

    /** The texts of the snackbars on screen. */
    fun snackbars(view: View): List<String> = texts(view.rootView)
        .filter { it.id == com.google.android.material.R.id.snackbar_text }.map { it.text.toString() }

    /**
     * Waits until a snackbar shows [text], then until it has gone, as a reader would. (Material's
     * SnackbarManager holds a snackbar queued behind another one only weakly, so a test that acts
     * while one shows may see the next one collected before it shows.)
     */
    fun awaitSnackbar(view: View, text: String): String {
        poll { snackbars(view).lastOrNull { it == text } }
        poll { snackbars(view).isEmpty().takeIf { it } }
        return text
    }

    fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    /** Clicks a button behind the password gate and enters the password in its dialog. */
    fun passGate(button: View, password: String, clickDelayMs: Long = 0): AlertDialog {
        ShadowAlertDialog.reset()
        button.performClick()
        idleFor(clickDelayMs)
        val dialog = poll { latestDialog() }
        (texts(dialog.window!!.decorView).single { it is TextInputEditText }).setText(password)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return dialog
    }

    fun awaitWork(uniqueName: String): WorkInfo = poll {
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get().lastOrNull()
            ?.takeIf { it.state.isFinished }
    }

    val userRepo get() = SharedUserPreferencesRepository(app, Dispatchers.IO)
    val dbRepo get() = SharedDBPreferencesRepository(app, Dispatchers.IO)
    val appRepo get() = SharedAppPreferencesRepository(app, Dispatchers.IO)
    val licenseRepo get() = LicenseSettingsRepository(app, Dispatchers.IO)

    fun saveLicense(name: String, key: String) = runBlocking {
        licenseRepo.saveLicenseSettings(LicenseSettingsState(name, key, "2026-01-01T00:00", false))
    }

    fun saveUserSettings(change: UserSettingsState.() -> Unit) = runBlocking {
        userRepo.saveUserSettings(userRepo.getUserSettings().apply(change))
    }

    /** Runs [f] on the app's database file through a connection of the test's own. */
    fun <T> withDb(f: suspend (AppDatabase) -> T): T {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, AppDatabase.DB_NAME).build()
        try {
            return runBlocking { f(db) }
        } finally {
            db.close()
        }
    }

    fun imported(vararg rows: List<String>) = withDb { db ->
        rows.forEach { row ->
            db.importedEntryDao().insert(ImportedEntry().apply {
                one = row.getOrNull(0); two = row.getOrNull(1); three = row.getOrNull(2)
            })
        }
    }

    /** Columns one, two, three and fifteen of `imported`, in insertion order. */
    fun importedRows(): List<List<String?>> = withDb { db ->
        db.openHelper.readableDatabase.query("SELECT one, two, three, fifteen FROM imported ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) (0 until 4).map { c.getString(it) } else null }.toList()
        }
    }

    fun normalized(): List<NormalizedEntry> = withDb { it.normalizedEntryDao().findAll() }
}
