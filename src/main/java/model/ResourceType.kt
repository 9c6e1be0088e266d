package model

/**
 * Kind of resource a chat message can be associated with.
 */
enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT,
    RESOURCE_TYPE_PBIS
}
