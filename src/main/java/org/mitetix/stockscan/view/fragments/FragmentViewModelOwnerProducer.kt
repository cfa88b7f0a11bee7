/*
 * Callable that returns the fragment it was built with on every call, for use as a view-model
 * owner producer.
 */
package org.mitetix.stockscan.view.fragments

import androidx.fragment.app.Fragment

class FragmentViewModelOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
