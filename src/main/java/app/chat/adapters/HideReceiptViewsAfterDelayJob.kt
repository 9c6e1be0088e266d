package app.chat.adapters

import kotlinx.coroutines.CoroutineScope

/**
 * The job that hides a sent message's timestamp, seen marker and info button three seconds after
 * a tap revealed them; see [hideReceiptViewsAfterDelay].
 */
class HideReceiptViewsAfterDelay(
    private val holder: ReceiptViewHolder,
    private val adapter: MessagesThreadAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = hideReceiptViewsAfterDelay(holder, adapter)
}
