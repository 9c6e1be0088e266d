/*
 * Keeps one ViewModelStore per back stack entry id, created on first request and held in insertion
 * order. Clearing this view model clears every store and then the map. toString lists the ids in
 * that same order.
 */
package chat.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import app.viewmodel2.ViewModelFactory

/**
 * ViewModel which holds a set of ViewModelStores, keyed by string.
 */
class NavControllerViewModel : ViewModel(), NavStoreProvider {
    @JvmField
    val viewModelStores = LinkedHashMap<String, ViewModelStore>()

    /** The store of [backStackEntryId], created on first use. */
    override fun getViewModelStore(backStackEntryId: String): ViewModelStore =
        viewModelStores.getOrPut(backStackEntryId) { ViewModelStore() }

    /**
     * Each store is cleared before the map is emptied, so the view models held in it are cleared
     * first.
     */
    override fun onCleared() {
        for (storeOwner in viewModelStores.values) {
            storeOwner.clear()
        }
        viewModelStores.clear()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        // The identity hash is shown in hex, as in NavControllerViewModel{1a2b3c} ViewModelStores
        // (a, b).
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("}")
        sb.append(" ViewModelStores (")
        val viewModelKeyIterator = viewModelStores.keys.iterator()
        while (viewModelKeyIterator.hasNext()) {
            sb.append(viewModelKeyIterator.next())
            if (viewModelKeyIterator.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    companion object {
        @JvmField
        val FACTORY = ViewModelFactory(1)
    }
}
