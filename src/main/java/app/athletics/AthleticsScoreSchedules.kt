/*
 * Holds score schedules plus a count kept apart from the list's size.
 */
package app.athletics

class AthleticsScoreSchedules(
    val scoresSchedules: List<AthleticsScoreSchedule>,
    val count: Int
)
