package cache

import kotlinx.coroutines.flow.MutableStateFlow

/** The in-memory list a ListRepository loads into; [store] holds the current items. */
class ListCache<T>(val store: Store<T> = Store()) {

    class Store<T> {
        val items: MutableStateFlow<List<T>> = MutableStateFlow(emptyList())
    }
}
