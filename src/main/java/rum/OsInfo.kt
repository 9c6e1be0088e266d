package rum

/**
 * The operating system of a long-task event.
 */
data class OsInfo(
    val name: String,
    val version: String,
    val versionMajor: String
)
