package app.loader

import app.flags3.FeatureFlagHolder

/**
 * Loads one result: a Success with the value, or an EmptyResult when the load failed.
 */
interface SuspendLoader {
    suspend fun load(): FeatureFlagHolder
}
