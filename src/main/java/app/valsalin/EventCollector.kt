/*
 * Coroutine body that collects fragment.feedViewModel.feedPagingData through
 * ConnectionStateCollector. collectLatest cancels a pending submitData call whenever a newer
 * PagingData arrives.
 */
package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class EventCollector(
    private val fragment: ValsaLinFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) =
        fragment.feedViewModel.feedPagingData.collectLatest(
            ConnectionStateCollector(fragment = fragment)::emit
        )
}
