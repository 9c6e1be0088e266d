package app.chat.threadinfo

import androidx.lifecycle.LiveData
import app.feed2.PagedDataSource
import app.flags.ValueSource

/**
 * Returns one of two live data fields of a data source, chosen by index.
 */
class ThreadInfoLiveDataSelector(private val index: Int) :
    (PagedDataSource<*>) -> LiveData<ValueSource<*>> {
    /**
     * Only index 0 picks networkStateView; every other index, not just 1, picks initialStateView.
     */
    override fun invoke(p1: PagedDataSource<*>): LiveData<ValueSource<*>> =
        if (index == 0) p1.networkStateView else p1.initialStateView

    companion object {
        /**
         * Shared instances, so callers need not create a selector each time.
         */
        val threadSelector = ThreadInfoLiveDataSelector(0)
        val messageSelector = ThreadInfoLiveDataSelector(1)

        /** The network state of the current source, under the name the thread info screen reads. */
        val RESOURCE_STATE get() = threadSelector

        /** The first-load state of the current source. */
        val REFRESH_STATE get() = messageSelector
    }
}
