package model

/**
 * The resource a chat message is associated with.
 */
data class AssignmentResourceRequest(
    val id: String = "",
    val description: String = "",
    val type: ResourceType = ResourceType.RESOURCE_TYPE_UNSPECIFIED
) {
    /** The description under the name the chat UI mapper reads it by. */
    val title: String get() = description
}
