package app.login.session

import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

/**
 * The producer scope of a paging request: values go out through it, and cancelling it ends the
 * request with every value still to come.
 */
interface RequestScope : ProducerScope<Any?> {
    fun cancel(cause: CancellationException?) {
        coroutineContext.cancel(cause)
    }
}
