/*
 * Reads an NFC tag while this screen is in the foreground, returns the result to the activity that
 * launched it, and then closes. onCreate checks the adapter and builds a single-top PendingIntent.
 * onResume and onPause turn foreground dispatch on and off, so scanned tags reach onNewIntent in
 * this same instance. The view model runs an inactivity countdown that cancels the screen, and it
 * also decodes and sanitises the tag text. On success the result holds that text under
 * NFC_CONTENT; on failure it holds an error message, and the inactivity path returns no data.
 */
package org.mitetix.stockscan.view

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.ActivityNfcBinding
import org.mitetix.stockscan.util.CommonUtil
import org.mitetix.stockscan.view.viewmodel.NFCActivityViewModel

class NFCActivity : AppCompatActivity(){

    private lateinit var binding: ActivityNfcBinding
    private val viewModel: NFCActivityViewModel by viewModels()
    private var nfcAdapter: NfcAdapter? = null
    private var nfcPendingIntent: PendingIntent? = null
    /**
     * Read from the launching intent's "outStock" extra and sent back only in the successful
     * result.
     */
    private var isOutStock = false

    companion object{
        const val TAG = "NfcActivity"
        const val NFC_CONTENT = "NFC_CONTENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNfcBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isOutStock = intent.getBooleanExtra("outStock", false)

        // setup NFC callback
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // A missing adapter and a disabled adapter both return result code 4. finish() does not
        // end onCreate, so the PendingIntent below is still built.
        if (nfcAdapter == null){
            setResult(
                4,
                Intent()
                    .putExtra(
                        NFC_CONTENT,
                        getString(R.string.nfc_not_available)
                    )
            )
            finish()
        }else if (!nfcAdapter!!.isEnabled){
            setResult(
                4,
                Intent()
                    .putExtra(
                        NFC_CONTENT,
                        getString(R.string.nfc_not_enabled)
                    )
            )
            finish()
        }
        var nfcPendingIntentFlag = 0
        // From Android 12 a PendingIntent must declare its mutability. FLAG_MUTABLE lets the
        // system attach the tag extras when it delivers the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            nfcPendingIntentFlag = PendingIntent.FLAG_MUTABLE
        }
        // SINGLE_TOP sends the tag intent to onNewIntent of this running instance instead of
        // starting a new one.
        nfcPendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            nfcPendingIntentFlag
        )
    }

    override fun onStart() {
        super.onStart()

        // setup inactivity shutdown
        viewModel.countdownActivityDuration()

        // The collector runs only while the activity is started. collectLatest abandons the
        // handling of an older state when a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.uiActiveUIState.collectLatest { uiActiveState ->
                if (uiActiveState is NFCActivityViewModel.UIActiveState.Active){
                    Log.d(TAG, "UI active")
                }else if (uiActiveState is NFCActivityViewModel.UIActiveState.Inactive){
                    Log.d(TAG, "UI inactive")
                    setResult(RESULT_CANCELED)
                    finish()
                    // Cancelling the collecting coroutine stops any later state from acting on an
                    // activity that is already finishing.
                    cancel()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With null intent filters and tech lists, every discovered tag is sent to this activity
        // while it is resumed.
        nfcAdapter?.enableForegroundDispatch(this, nfcPendingIntent, null, null)
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must be disabled before the activity leaves the foreground, so this
        // pairs with onResume.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null){
            processIntent(intent)
        }
    }

    private fun processIntent(intent: Intent) {
        val action = intent.action
        // Any of the three discovery actions is accepted, and the positive beep plays before the
        // code checks whether the tag carries NDEF data.
        if (NfcAdapter.ACTION_TAG_DISCOVERED == action || NfcAdapter.ACTION_TECH_DISCOVERED == action
            || NfcAdapter.ACTION_NDEF_DISCOVERED == action
        ) {
            CommonUtil.generateBeepPositive()
            val rawMessages =
                intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            Log.d(TAG, "Raw messages: " + rawMessages?.size)
            if (rawMessages != null) {
                // Each parcelable is cast to NdefMessage before the array is passed to the view
                // model.
                val messages = rawMessages.map{ it as NdefMessage}.toTypedArray()
                var result = ""
                try {
                    // Decoding runs before sanitising. An exception from either step ends the
                    // screen with RESULT_CANCELED.
                    result = viewModel.processNdefMessages(messages)
                    result = viewModel.sanitizeData(result)
                }catch (e: Exception){
                    // An exception without a message reports the tag as unreadable
                    val errorMessage = e.localizedMessage ?: getString(R.string.nfc_unreadable)
                    setResult(
                        RESULT_CANCELED,
                        Intent()
                            .putExtra(
                                NFC_CONTENT,
                                errorMessage
                            )
                    )
                    finish()
                    return
                }

                setResult(
                    RESULT_OK,
                    Intent()
                        .putExtra(
                            NFC_CONTENT,
                            result
                        )
                        .putExtra("outStock", isOutStock)
                )
                finish()
            } else {
                // A tag intent without the NDEF messages extra is reported as unreadable.
                setResult(
                    RESULT_CANCELED,
                    Intent()
                        .putExtra(
                            NFC_CONTENT,
                            getString(R.string.nfc_unreadable)
                        )
                )
                finish()
            }
        }
    }
}
