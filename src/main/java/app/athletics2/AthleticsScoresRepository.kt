/*
 * Fetches one page of athletics score schedules from the remote API and turns each raw entry into
 * an AthleticsScoreSchedule, replacing missing text fields with empty strings and missing flags
 * with false. The result is Success with the mapped list and a count from the response meta. A
 * thrown fetch, an unsuccessful response or an empty body yields Failure(UnknownError). Date text
 * is formatted three ways from the same formattedDate field: a display time, a short display date
 * and a start time in epoch milliseconds.
 */
package app.athletics2

import app.athletics.AthleticsScoreLine
import app.athletics.AthleticsScoreSchedule
import app.athletics.AthleticsScoreSchedules
import app.athletics.remote.AthleticsApi
import app.athletics.remote.AthleticsMapper
import app.core.extensions.isTrue
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject

class AthleticsScoresRepository @Inject constructor(
    private val api: AthleticsApi,
    private val mapper: AthleticsMapper
) {
    /**
     * page and pageSize go straight to the API as currentPage and perPageAmount; localizationCode
     * is used only for the display time and date.
     */
    suspend fun loadScoreSchedules(
        page: Int,
        pageSize: Int,
        athleticsId: Long,
        startDate: String,
        endDate: String,
        localizationCode: String
    ): Status<AthleticsScoreSchedules> {
        // Any exception thrown by the fetch, including network errors, becomes
        // Failure(UnknownError) here rather than reaching the caller.
        val apiResponse = try {
            api.fetchScoreSchedules(
                athleticsId = athleticsId,
                currentPage = page,
                perPageAmount = pageSize,
                startDate = startDate,
                endDate = endDate
            )
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!apiResponse.isSuccessful()) return Failure(UnknownError)
        val body = apiResponse.body() ?: return Failure(UnknownError)
        // A null scoresSchedules list maps to null and becomes an empty list at the return. Each
        // id goes through toLongOrNull, so an id that is not numeric becomes null instead of
        // failing the page.
        val scoreSchedules = body.scoresSchedules?.map { scoreSchedule ->
            AthleticsScoreSchedule(
                id = scoreSchedule.id.toLongOrNull(),
                awayScore = scoreSchedule.awayScore ?: "",
                awayTeam = scoreSchedule.awayTeam ?: "",
                homeScore = scoreSchedule.homeScore ?: "",
                homeTeam = scoreSchedule.homeTeam ?: "",
                title = scoreSchedule.title ?: "",
                address = scoreSchedule.address ?: "",
                formattedDate = scoreSchedule.formattedDate ?: "",
                day = scoreSchedule.day ?: "",
                month = scoreSchedule.month ?: "",
                year = scoreSchedule.year ?: "",
                time = mapper.dateFormatter.formatter.format(
                    scoreSchedule.formattedDate ?: "",
                    "h:mm a",
                    localizationCode,
                    localizationCode
                ),
                latitude = scoreSchedule.latitude ?: "",
                longitude = scoreSchedule.longitude ?: "",
                isVersus = scoreSchedule.isVersus.isTrue(),
                multiLine = scoreSchedule.multiLine.isTrue(),
                scoreLines = scoreSchedule.scoreLines
                    ?.map { scoreLine ->
                        AthleticsScoreLine(
                            id = scoreLine.id ?: "",
                            text = scoreLine.text ?: "",
                            isPrimary = scoreLine.isPrimary.isTrue()
                        )
                    }
                    .orEmpty(),
                localizedDate = mapper.dateFormatter.formatter.format(
                    scoreSchedule.formattedDate ?: "",
                    "MMM d",
                    localizationCode,
                    localizationCode
                ),
                beginTimeInMillis = try {
                    // The English language tag fixes the formatter's output to ISO-8601 digits
                    // with an offset, so OffsetDateTime.parse can read it whatever the user's
                    // locale is.
                    val localStartTime = OffsetDateTime.parse(
                        mapper.dateTimeFormatHolder.formatter.format(
                            scoreSchedule.formattedDate ?: "",
                            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                            Locale.ENGLISH.toLanguageTag(),
                            Locale.ENGLISH.toLanguageTag()
                        )
                    )
                    // The offset is applied here, so 10:00:00.000+02:00 and 08:00:00.000Z give the
                    // same millisecond value.
                    localStartTime.toInstant().toEpochMilli()
                } catch (e: Exception) {
                    // A missing, empty or unparseable formattedDate gives 0 rather than failing
                    // the whole page.
                    0L
                }
            )
        }
        return Success(
            AthleticsScoreSchedules(
                scoresSchedules = scoreSchedules.orEmpty(),
                count = mapper.metaMapper.mapFrom(body.meta)
            )
        )
    }
}
