/*
 * Coroutine body that pipes the adapter's loadStateFlow into LiveFeedVisibilityUpdater, which
 * shows the list, the no-posts text or neither. collectLatest drops stale states.
 */
package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class LiveFeedCollector(
    private val fragment: ValsaLinFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) =
        fragment.adapter
            .loadStateFlow
            .collectLatest(
                LiveFeedVisibilityUpdater(fragment = fragment)::emit
            )
}
