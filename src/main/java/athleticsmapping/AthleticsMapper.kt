package athleticsmapping

import app.athletics.AthleticsScoreSchedule
import app.athletics.model.AthleticScore

/**
 * Turns score schedules into athletics list rows: home team first, the score as "home - away"
 * when both are known.
 */
class AthleticsMapper {
    fun mapAthleticsScores(schedules: List<AthleticsScoreSchedule>): List<AthleticScore> =
        schedules.map { schedule ->
            AthleticScore(
                id = schedule.id ?: 0L,
                title = schedule.title.orEmpty(),
                score = if (schedule.homeScore.isNullOrEmpty() || schedule.awayScore.isNullOrEmpty()) {
                    ""
                } else {
                    "${schedule.homeScore} - ${schedule.awayScore}"
                },
                firstTeam = schedule.homeTeam.orEmpty(),
                secondTeam = schedule.awayTeam.orEmpty(),
                description = schedule.address.orEmpty(),
                date = schedule.formattedDate.orEmpty(),
                time = schedule.time.orEmpty()
            )
        }
}
