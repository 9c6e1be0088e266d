/*
 * Hands a single PagingData to the fragment's adapter, where submitData suspends while that
 * generation is being presented.
 */
package app.events

import app.events.model.EventUi
import com.branelor.media.events.ui.EventsFragment
import androidx.paging.PagingData

class EventsLoadStateCollector(private val fragment: EventsFragment) {

    suspend fun collect(pagingData: PagingData<EventUi>) {
        fragment.adapter.submitData(pagingData)
    }
}
