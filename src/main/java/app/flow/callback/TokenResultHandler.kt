package app.flow.callback

import app.flow.channel.LongState
import app.flow.channel.PrefCollectorScope
import app.flags3.Success

// Offers the received value to the scope as a success.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
class TokenResultHandler(
    val target: PrefCollectorScope,
    val kind: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (kind) {
            // The target must be a LongState, or the cast throws. Both kinds offer the value the
            // same way.
            0 -> (target as LongState).offer(Success(value))
            else -> (target as LongState).offer(Success(value))
        }
    }
}
