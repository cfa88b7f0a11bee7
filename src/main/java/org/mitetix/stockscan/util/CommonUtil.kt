package org.mitetix.stockscan.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import org.mitetix.stockscan.data.model.ImportedEntry

object CommonUtil {

    private const val BEEP_DURATION = 150

    /**
     * Column numbers count from 1, so 2 gives "two".
     */
    private val nominalColumns = arrayOf(
        "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
        "eleven", "twelve", "thirteen", "fourteen", "fifteen"
    )

    fun getNominalColumn(columnNo: Int): String = nominalColumns[columnNo - 1]

    /**
     * The value of the named field; a field that is not set gives an empty string.
     */
    fun getBarcode(entry: ImportedEntry, column: String): String {
        val fields = with(entry) {
            listOf(one, two, three, four, five, six, seven, eight, nine, ten,
                eleven, twelve, thirteen, fourteen, fifteen)
        }
        return fields[nominalColumns.indexOf(column)] ?: ""
    }

    fun generateBeepPositive() = beep(ToneGenerator.TONE_PROP_BEEP)

    fun generateBeepNegative() = beep(ToneGenerator.TONE_PROP_NACK)

    private fun beep(tone: Int) {
        val toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME)
        toneGenerator.startTone(tone, BEEP_DURATION)
        // The generator is released once the tone has played.
        Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, BEEP_DURATION * 2L)
    }

    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)

    fun getDrawableFromAttr(context: Context, @AttrRes attr: Int): Drawable? =
        context.getDrawableFromAttr(attr)

    /**
     * The colour the current theme gives the attribute.
     */
    @JvmName("colorFromAttr")
    fun Context.getColorFromAttr(@AttrRes attr: Int): Int = TypedValue().also {
        theme.resolveAttribute(attr, it, true)
    }.data

    /**
     * The drawable the current theme gives the attribute.
     */
    @JvmName("drawableFromAttr")
    fun Context.getDrawableFromAttr(@AttrRes attr: Int): Drawable? = TypedValue().let {
        theme.resolveAttribute(attr, it, true)
        AppCompatResources.getDrawable(this, it.resourceId)
    }
}
