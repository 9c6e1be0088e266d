package notifications

/** A failed subscription change, under the name the main screen uses. */
typealias SubscriptionFailure = Failure
