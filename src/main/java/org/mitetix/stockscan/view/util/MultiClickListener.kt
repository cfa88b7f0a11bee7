/*
 * Receives the outcome of a click window: one click, or a burst.
 */
package org.mitetix.stockscan.view.util

import android.view.View

interface MultiClickListener {
    fun onSingleClick(view: View)
    fun onMultiClick(view: View)
}
