package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the combined feed after its filters were replaced and the selection cleared.
 */
class SendCodeCoroutine(private val fragment: ValsaLinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.refresh()
    }
}
