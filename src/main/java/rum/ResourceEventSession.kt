package rum

/**
 * The RUM session of a resource event.
 */
data class ResourceEventSession(
    val id: String,
    val type: LongTaskSession.Type,
    val hasReplay: Boolean?
)
