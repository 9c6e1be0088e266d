package entity

/**
 * The reporter of a flagged message, as stored.
 */
data class ReporterEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val friendlyId: String,
    val userId: String
)
