package rum

/**
 * The synthetic test a long-task event came from.
 */
data class SyntheticsInfo(
    val testId: String,
    val resultId: String,
    val injected: Boolean?
)
