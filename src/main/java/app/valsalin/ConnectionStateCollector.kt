/*
 * Passes each PagingData value from the feed flow into fragment.adapter.submitData.
 */
package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateCollector(
    private val fragment: ValsaLinFragment,
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        fragment.adapter.submitData(value)
    }
}
