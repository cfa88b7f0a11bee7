package org.mitetix.stockscan.view.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Has no state or members and takes no dependencies.
 */
class MainActivityViewModel @Inject constructor() : ViewModel()
