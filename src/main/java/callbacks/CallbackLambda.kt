package callbacks

import scroll.Request
import scroll.RequestQueue

/**
 * Cancellation handlers: kind 3 takes a cancelled bring-into-view request off its queue.
 */
class CallbackLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (first as RequestQueue).requests.remove(second as Request)
    }
}
