package app.pbis.incentives

/** The outcome of loading a student's behaviour overview. */
sealed interface StudentIncentivesResult

data class StudentIncentivesFailure(val message: String) : StudentIncentivesResult
