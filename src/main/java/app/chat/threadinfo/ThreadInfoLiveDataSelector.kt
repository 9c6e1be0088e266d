package app.chat.threadinfo

import androidx.lifecycle.LiveData
import app.velvorio.ChatThreadDataSource

/**
 * Returns one of two live data fields of a data source, chosen by index.
 */
class ThreadInfoLiveDataSelector(private val index: Int) :
    (ChatThreadDataSource) -> LiveData<*> {
    /**
     * Only index 0 picks networkStateView; every other index, not just 1, picks initialStateView.
     */
    override fun invoke(p1: ChatThreadDataSource): LiveData<*> =
        if (index == 0) p1.networkStateView else p1.initialStateView

    companion object {
        /**
         * Shared instances, so callers need not create a selector each time.
         */
        val threadSelector = ThreadInfoLiveDataSelector(0)
        val messageSelector = ThreadInfoLiveDataSelector(1)
    }
}
