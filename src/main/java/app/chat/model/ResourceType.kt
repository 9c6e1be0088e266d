package app.chat.model

/** What a chat message refers to besides its text. */
enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT,
    RESOURCE_TYPE_PBIS
}
