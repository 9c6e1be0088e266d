package app.flow.callback

import kotlinx.coroutines.channels.ProducerScope
import app.flags3.Success

// Offers the received value to the scope as a success.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
class TokenResultHandler(
    val target: ProducerScope<Any?>,
    val kind: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (kind) {
            // The target must be a LongState, or the cast throws. Both kinds offer the value the
            // same way.
            0 -> target.trySend(Success(value))
            else -> target.trySend(Success(value))
        }
    }
}
