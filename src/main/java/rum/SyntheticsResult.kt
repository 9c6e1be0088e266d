package rum

/**
 * The synthetic test a resource event came from.
 */
data class SyntheticsResult(
    val testId: String,
    val resultId: String,
    val injected: Boolean?
)
