package app.athletics.model

/**
 * One athletics row: the game's title and score, its two teams and details. expanded is the
 * row's open state in the list.
 */
data class AthleticScore(
    val id: Long = 0,
    val title: String = "",
    val score: String = "",
    val firstTeam: String = "",
    val secondTeam: String = "",
    val description: String = "",
    val date: String = "",
    val time: String = "",
    val filterId: Long = 0,
    var expanded: Boolean = false
)
