package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object CommonExtensions {
    /** A null Boolean counts as false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** The scope of the view model that owns the work. */
    @JvmStatic
    fun scopeOf(owner: Any): CoroutineScope = (owner as ViewModel).viewModelScope
}
