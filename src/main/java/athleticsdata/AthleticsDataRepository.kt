package athleticsdata

import app.athletics.AthleticsScoreSchedules
import app.athletics2.AthleticsScoresRepository
import app.core.status.Status

/** The athletics data of a section: its score schedules, from the athletics scores repository. */
class AthleticsDataRepository(private val scoresRepository: AthleticsScoresRepository) {

    /** One page of the score schedules of the athletics section [athleticsId], over every date. */
    suspend fun loadSchedules(page: Int, pageSize: Int, athleticsId: Long, localizationCode: String): Status<AthleticsScoreSchedules> =
        scoresRepository.loadScoreSchedules(page, pageSize, athleticsId, "", "", localizationCode)
}
