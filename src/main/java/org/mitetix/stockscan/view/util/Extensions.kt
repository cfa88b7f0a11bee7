package org.mitetix.stockscan.view.util

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Runs listener once the pointer has stayed down 5000 ms. A press released sooner reaches the view
 * as a normal click through performClick.
 */
fun View.setOnVeryLongClickListener(listener: () -> Unit) {
    setOnTouchListener(object : View.OnTouchListener {
        private var isLongPress = false
        private var isLongPressInvoked = false
        private val longClickDuration: Long = 5000 // Adjust this duration as needed

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The delayed check reads this flag, so an ACTION_UP before the delay ends
                    // keeps listener from firing.
                    isLongPress = true
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        if (isLongPress) {
                            isLongPressInvoked = true
                            listener.invoke()
                        }
                    }, longClickDuration)
                }
                MotionEvent.ACTION_UP -> {
                    isLongPress = false
                    if (!isLongPressInvoked && v != null) {
                        v.performClick()
                    }
                }
            }
            // Consuming every event stops the view's own click handling, so clicks arrive only
            // through performClick.
            return true
        }
    })
}

fun View.setOnMultiClickListener(multiClickListener: (View) -> Unit, singleClickListener: (View) -> Unit, clickCnt: Int) {
    setOnClickListener(OnMultiClickListener(object : MultiClickListener {
        override fun onSingleClick(view: View) {
            singleClickListener.invoke(view)
        }

        override fun onMultiClick(view: View) {
            multiClickListener.invoke(view)
        }
    }, clickCnt))
}
