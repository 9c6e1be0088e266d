/*
 * Picks a LiveData from a paged data source: mode 0 gives its network state, and any other mode
 * gives its initial state. The two shared instances cover both modes.
 */
package app.chat.ui2

import androidx.lifecycle.MutableLiveData
import app.feed2.PagedDataSource

class StateLiveDataSelector(private val mode: Int) : Function1<PagedDataSource<*>, MutableLiveData<*>> {

    companion object {
        val primarySelector = StateLiveDataSelector(0)
        val secondarySelector = StateLiveDataSelector(1)
    }

    override fun invoke(source: PagedDataSource<*>): MutableLiveData<*> {
        return when (mode) {
            0 -> source.networkStateLiveData
            else -> source.initialStateLiveData
        }
    }
}
