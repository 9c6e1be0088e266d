package app.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope (cancelled when it is cleared). */
val ViewModel.modelScope: CoroutineScope
    get() = viewModelScope
