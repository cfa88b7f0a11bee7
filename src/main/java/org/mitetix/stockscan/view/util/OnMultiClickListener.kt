/*
 * Groups clicks that arrive within a time window and reports each group as a single click or as a
 * multi-click.
 */
package org.mitetix.stockscan.view.util

import android.os.Handler
import android.os.Looper
import android.view.View

class OnMultiClickListener(private var multiClickListener: MultiClickListener, private var triggerClickCount: Int = 2,
                           private var clickInterval: Long = 1000) : View.OnClickListener {
    private var clicks = 0
    private var isBusy = false
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onClick(view: View) {
        if (!isBusy) {
            isBusy = true
            clicks++
            mHandler.postDelayed({
                // Each click posts its own check, and the first check to run resets clicks, so
                // later checks see zero. With the defaults, clicks at 0 and 300 ms give
                // onMultiClick at 1000 ms and nothing at 1300 ms.
                if (clicks >= triggerClickCount)
                    multiClickListener.onMultiClick(view)
                if (clicks == 1)
                    multiClickListener.onSingleClick(view)
                clicks = 0
            }, clickInterval)
            isBusy = false
        }
    }
}
