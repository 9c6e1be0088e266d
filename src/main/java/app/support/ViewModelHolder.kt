package app.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Keeps the SavedStateHandles of one ViewModelStoreOwner, by view model key, across configuration
 * changes (what lifecycle-viewmodel-savedstate's internal SavedStateHandlesVM does).
 */
class ViewModelHolder : ViewModel() {
    val handles: MutableMap<String, SavedStateHandle> = mutableMapOf()
}
