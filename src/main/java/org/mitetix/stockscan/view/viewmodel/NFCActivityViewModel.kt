package org.mitetix.stockscan.view.viewmodel

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NFCActivityViewModel() : ViewModel() {

    private val _uiActiveUIState = MutableStateFlow<UIActiveState>(UIActiveState.Empty)
    val uiActiveUIState: StateFlow<UIActiveState> = _uiActiveUIState.asStateFlow()
    private var countdownJob: Job? = null

    companion object {
        const val VIEW_TIMEOUT = 10000L
        const val DATA_LENGTH = 25
        const val DATA_STARTS_WITH = "sym"
        const val DATA_ENDS_WITH = "s"
    }

    sealed class UIActiveState {
        object Empty : UIActiveState()
        object Loading : UIActiveState()
        object Active : UIActiveState()
        object Inactive : UIActiveState()
    }

    /**
     * Loading is set at once. Active follows in the coroutine, then Inactive after VIEW_TIMEOUT
     * (10 000 ms = 10 s). A repeat call cancels the earlier run, so its timer starts afresh.
     */
    fun countdownActivityDuration() {
        _uiActiveUIState.value = UIActiveState.Loading
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            _uiActiveUIState.value = UIActiveState.Active
            delay(VIEW_TIMEOUT)
            _uiActiveUIState.value = UIActiveState.Inactive
        }
    }

    /**
     * Processes each NDEF message and its records.
     *
     * For each NDEF message, logs its details and extracts a filename
     * from the first record's URI, if available.
     *
     * The filename is extracted using `URLUtil.guessFileName` without specifying a mime type or extension.
     *
     * @param ndefMessages The array of [NdefMessage] to process.
     * @return The filename guessed from the first record's URI of the last message with records,
     * or an empty string if there is none.
     */
    @Throws(Exception::class)
    fun processNdefMessages(ndefMessages: Array<out NdefMessage?>): String {
        // Stays empty for an empty array or when no message has records.
        var output = ""

        ndefMessages.forEach { message ->
            Log.d("NfcActivity", message.toString())

            val records: Array<NdefRecord>? = message?.records
            // A null message gives null records, and the !! then throws NullPointerException.
            if (records!!.isNotEmpty()) {
                // Later messages overwrite earlier ones, so the name comes from the last message
                // that has records.
                output =
                    URLUtil.guessFileName(records[0].toUri().toString(), null, null)
            }

        }

        return output
    }


    /**
     * Takes the first [DATA_LENGTH] characters of the NFC data and checks their prefix and suffix.
     * @param data String received from NFC.
     * @throws Exception if the data is too short or does not match the expected format.
     */
    @Throws(Exception::class)
    fun sanitizeData(data: String): String {
        var nfcData: String
        try {
            // Input shorter than DATA_LENGTH throws here. Longer input is cut, so 30 characters
            // keep the first 25.
            nfcData = data.substring(startIndex = 0, endIndex = DATA_LENGTH)
            if (!nfcData.startsWith(prefix = DATA_STARTS_WITH)
                || !nfcData.endsWith(suffix = DATA_ENDS_WITH)
            ) {
                throw Exception("NFC data invalid: $nfcData")
            }
            return nfcData
        } catch (e: Exception) {
            // Replaces both the too-short error and the format error, and reports the full input
            // rather than the cut string.
            throw Exception("NFC data invalid: $data")
        }
    }

}
