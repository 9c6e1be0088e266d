package chat.ui.navigation

import androidx.lifecycle.ViewModelStore

/**
 * Hands out the ViewModelStore of one back stack entry, by the entry's id.
 */
interface NavStoreProvider {
    fun getViewModelStore(backStackEntryId: String): ViewModelStore
}
