/*
 * Installs replacement touch or click handling on a View. The first extension starts a five-second
 * delayed callback when the finger goes down, and cancels it when the finger lifts or the touch is
 * cancelled. If the callback has not run by then, it performs an ordinary click instead. The
 * second extension wraps two lambdas in a MultiClickListener and installs an OnMultiClickListener
 * as the click listener.
 */
package org.mitetix.stockscan.view.util

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

fun View.setOnVeryLongClickListener(listener: () -> Unit) {
    setOnTouchListener(object : View.OnTouchListener {
        private var isLongPress = false
        private var isLongPressInvoked = false
        private val longClickDuration: Long = 5000 // Adjust this duration as needed
        private val handler = Handler(Looper.getMainLooper())

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The delayed check reads this flag, and an ACTION_UP or ACTION_CANCEL before
                    // the delay ends also removes the check, so listener does not fire.
                    isLongPress = true
                    isLongPressInvoked = false
                    handler.postDelayed({
                        if (isLongPress) {
                            isLongPressInvoked = true
                            listener.invoke()
                        }
                    }, longClickDuration)
                }
                MotionEvent.ACTION_UP -> {
                    isLongPress = false
                    // Passing null clears every pending runnable on this handler, and only this
                    // listener posts to it.
                    handler.removeCallbacksAndMessages(null)
                    // A release before the five seconds counts as a normal tap, but once the
                    // listener has fired the tap is suppressed.
                    if (!isLongPressInvoked && v != null) {
                        v.performClick()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    isLongPress = false
                    handler.removeCallbacksAndMessages(null)
                }
            }
            // Returning true consumes every event, so the view's own click and long-click handling
            // never runs, and performClick above takes its place.
            return true
        }
    })
}

fun View.setOnMultiClickListener(multiClickListener: (View) -> Unit, singleClickListener: (View) -> Unit, clickCnt: Int) {
    // clickCnt becomes the triggerClickCount of the wrapped listener.
    setOnClickListener(OnMultiClickListener(object : MultiClickListener {
        override fun onSingleClick(view: View) {
            singleClickListener.invoke(view)
        }

        override fun onMultiClick(view: View) {
            multiClickListener.invoke(view)
        }
    }, clickCnt))
}
