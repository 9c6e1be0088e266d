/*
 * Wraps a successful feature flag result, and data simply returns result.
 */
package app.flags3

data class Success<out T>(val result: T) : FeatureFlagHolder() {
    val data: T get() = result
}
