/*
 * Hosts a zxing-android-embedded scan. CaptureManager reads the scan options from the launching
 * intent and any saved state, then decode() starts a single scan whose result finishes the
 * activity. Every lifecycle and permission callback is forwarded to it, so the camera opens on
 * resume, stops on pause and is released on destroy.
 */
package org.mitetix.stockscan.view

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.CaptureManager
import org.mitetix.stockscan.databinding.ActivityBarcodeScannerBinding

/**
 * The zxing capture screen with the app's own layout; the code read goes back to the caller as
 * the activity result.
 */
class BarcodeScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBarcodeScannerBinding
    private lateinit var capture: CaptureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must come after setContentView, because the barcode view it drives exists only once
        // the binding is inflated.
        capture = CaptureManager(this, binding.zxingBarcodeScanner)
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The scanner view gets the key first and can claim keys it handles, such as the volume keys
     * that switch the torch; any other key falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
}
