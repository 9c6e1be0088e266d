package app.pbis.incentives

/** The outcome of loading a class's rewards. */
sealed interface ClassRewardsResult

data class ClassRewardsFailure(val message: String) : ClassRewardsResult
