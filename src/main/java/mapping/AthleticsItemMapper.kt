package mapping

import app.athletics.AthleticsScoreSchedule
import app.athletics.model.AthleticScore

/**
 * Athletics schedules as list rows: the score reads "home - away" (or the primary score line of a
 * multi-line game), the teams home first.
 */
class AthleticsItemMapper {
    fun map(schedule: AthleticsScoreSchedule): AthleticScore {
        val primaryLine = schedule.scoreLines.firstOrNull { it.isPrimary }?.text
        val score = when {
            schedule.multiLine && primaryLine != null -> primaryLine
            schedule.homeScore.isNullOrEmpty() && schedule.awayScore.isNullOrEmpty() -> ""
            else -> "${schedule.homeScore.orEmpty()} - ${schedule.awayScore.orEmpty()}"
        }
        return AthleticScore(
            id = schedule.id ?: 0L,
            title = schedule.title.orEmpty(),
            score = score,
            firstTeam = schedule.homeTeam.orEmpty(),
            secondTeam = schedule.awayTeam.orEmpty(),
            description = schedule.address.orEmpty(),
            date = schedule.localizedDate,
            time = schedule.time.orEmpty(),
            // The schedules carry no sport id: each game is its own entry in the team filter.
            filterId = schedule.id ?: 0L
        )
    }
}
