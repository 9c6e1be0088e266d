/*
 * Immutable record of one scheduled event; teams, scores, place, date parts and coordinates are
 * nullable text, while flags, score lines, localized date and start millis are required.
 */
package app.athletics

data class AthleticsScoreSchedule(
    val id: Long?,
    val awayScore: String?,
    val awayTeam: String?,
    val homeScore: String?,
    val homeTeam: String?,
    val title: String?,
    val address: String?,
    val formattedDate: String?,
    val day: String?,
    val month: String?,
    val year: String?,
    val time: String?,
    val latitude: String?,
    val longitude: String?,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: List<AthleticsScoreLine>,
    val localizedDate: String,
    val beginTimeInMillis: Long
)
