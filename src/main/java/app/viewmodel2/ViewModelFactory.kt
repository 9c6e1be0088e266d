package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import chat.ui.navigation.NavControllerViewModel

/**
 * Creates the view models that hold per-screen state for the framework parts: [kind] 0 the
 * pager-state (loader) view model, 1 the navigation controller's store of view model stores.
 */
open class ViewModelFactory(@JvmField val kind: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> PagerStateViewModel()
        else -> NavControllerViewModel()
    } as T
}

/** The factory of [PagerStateViewModel], under the name that class gives it. */
class FeatureContextStoreContract(kind: Int) : ViewModelFactory(kind)
