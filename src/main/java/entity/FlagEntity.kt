package entity

/**
 * The flag of a stored message.
 */
data class FlagEntity(
    val id: String,
    val status: String,
    val reportedAt: String,
    val resolutionType: String,
    val reportedBy: ReporterEntity
)
