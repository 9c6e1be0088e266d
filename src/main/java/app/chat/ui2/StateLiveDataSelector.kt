package app.chat.ui2

import androidx.lifecycle.w0_2
import app.feed2.PagedDataSource

class StateLiveDataSelector(private val mode: Int) : Function1<PagedDataSource<*>, w0_2<*>> {

    companion object {
        val primarySelector = StateLiveDataSelector(0)
        val secondarySelector = StateLiveDataSelector(1)
    }

    /**
     * Mode 0 returns the network state and any other mode returns the initial state. The two
     * shared instances cover both.
     */
    override fun invoke(source: PagedDataSource<*>): w0_2<*> {
        return when (mode) {
            0 -> source.isNetworkState
            else -> source.isInitialState
        }
    }
}
