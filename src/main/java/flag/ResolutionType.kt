package flag

/**
 * How a moderator resolved a message flag.
 */
enum class ResolutionType {
    RESOLUTION_TYPE_UNSPECIFIED,
    RESOLUTION_TYPE_RESOLVED,
    RESOLUTION_TYPE_UNRESOLVED
}
