package app.pbis.incentives

data class StudentIncentivesSuccess(val value: StudentOverview) : StudentIncentivesResult

/** A student's behaviour overview (the behaviour API's model). */
typealias StudentOverview = behaviorapi.StudentOverview

/** One incentive given to the student. */
typealias StudentIncentive = behaviorapi.StudentIncentive
