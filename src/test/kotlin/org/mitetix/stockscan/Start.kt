package org.mitetix.stockscan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.mitetix.stockscan.stubs.StandInServer
import org.mitetix.stockscan.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a user sees it: MainActivity under Robolectric with the stand-ins up. Not a
 * test of the suite (its name is not one surefire runs): Start.main runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
class StartScreen {
    @Test
    fun start() {
        TestSupport.setUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls until the last work queued under the unique name "licenseCheck" reaches a finished
        // state.
        val check = TestSupport.awaitWork("licenseCheck")
        val message = check.outputData.getString("errorMessage")
        // Waits only until the snackbar shows, not until it goes as awaitSnackbar would, so the
        // screenshot still holds it.
        TestSupport.poll { TestSupport.snackbars(activity.window.decorView).takeIf { it.contains(message) } }
        // Moves the main looper's clock on 500 ms, so delayed UI work due by then runs before the
        // window is drawn.
        TestSupport.idleFor(500)

        val screen = activity.window.decorView
        val png = File(System.getProperty("start.png", "target/screenshots/start.png"))
        // NATIVE graphics mode makes draw render real pixels into this bitmap, which is sized to
        // the laid-out decor view.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        png.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("===== StockScan: ${activity.javaClass.simpleName} =====")
        println("licence check: ${check.state}, $message")
        // texts walks the view tree depth-first, so the lines come out in hierarchy order. Buttons
        // get their enabled state as a prefix.
        TestSupport.texts(screen).filter { it.isShown && it.text.isNotEmpty() }.forEach { view: TextView ->
            println(if (view is Button) "[${if (view.isEnabled) "enabled" else "disabled"}] ${view.text}" else view.text)
        }
        println("===== screenshot: ${png.absolutePath} =====")
        TestSupport.tearDown()
    }
}

object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        StandInServer.start()
        val result = JUnitCore().run(StartScreen::class.java)
        result.failures.forEach { println("FAILURE: ${it.trace}") }
        // Robolectric and WorkManager leave threads behind, so the process ends here
        kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
