@file:Suppress("UNUSED_TYPEALIAS_PARAMETER")

package domainresult

/**
 * A forms v2 data source result: [SuccessResult] with the loaded value, or app.flags3.EmptyResult
 * when the call failed. [T] names the value a success carries.
 */
typealias Result<T> = app.flags3.FeatureFlagHolder

typealias SuccessResult<T> = app.flags3.Success<T>
