package app.flags3

/**
 * The result is untyped, so readers must cast it themselves.
 */
data class Success(val result: Any?) : FeatureFlagHolder()
