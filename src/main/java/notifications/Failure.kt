package notifications

/**
 * A failed outcome carrying its reason, as one kind of IncentivesLoaded.
 */
data class Failure(
    val failure: FailureReason
) : IncentivesLoaded {
    /** The reason, under the name the main screen reads. */
    val reason: FailureReason
        get() = failure
}
