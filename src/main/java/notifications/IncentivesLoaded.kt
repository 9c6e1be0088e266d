package notifications

/**
 * The outcome of a notification group subscription change: [IncentivesFailed] once it went
 * through, or a [Failure] with its reason.
 */
sealed interface IncentivesLoaded

/** The subscription change went through. */
object IncentivesFailed : IncentivesLoaded
