package locales

/**
 * A locale the app supports: its tag and its language and country codes.
 */
data class FeatureBridge(
    val tag: String,
    val language: String,
    val country: String
)
