package app.chat.adapters

import kotlinx.coroutines.CoroutineScope

/**
 * The job that hides a received message's timestamp, divider and options three seconds after a
 * tap revealed them; see [hideViewsAfterDelay]. The second argument is the unused continuation
 * slot that the launching callers pass as null.
 */
class HideViewsAfterDelay(
    private val holder: MessageViewHolder,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.hideViewsAfterDelay()
}
