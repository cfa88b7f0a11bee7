/*
 * Empty ViewModel with no state, created through Hilt's injected no-argument constructor.
 */
package org.mitetix.stockscan.view.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainActivityViewModel @Inject constructor() : ViewModel()
