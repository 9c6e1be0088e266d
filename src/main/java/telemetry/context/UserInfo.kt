package telemetry.context

/** The signed-in user the events are attributed to, when set. */
data class UserInfo(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: Map<String, Any?> = emptyMap(),
)
