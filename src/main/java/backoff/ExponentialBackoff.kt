package backoff

/**
 * A delay that grows by 10% per failed attempt, up to [max].
 */
class ExponentialBackoff(
    @Volatile var current: Long,
    val max: Long
)
