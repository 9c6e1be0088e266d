package rum

/**
 * The operating system of a resource event.
 */
data class ResourceOsInfo(
    val name: String,
    val version: String,
    val versionMajor: String
)
