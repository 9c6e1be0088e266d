package notifications

/**
 * A failed outcome carrying its reason, as one kind of IncentivesLoaded.
 */
data class Failure(
    val failure: FailureReason
) : IncentivesLoaded
