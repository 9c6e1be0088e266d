package app.lookup

import app.core.status.Status

/**
 * Looks an item up by name on the backend; a Failure when there is none.
 */
interface LookupRemoteDataSource {
    suspend fun find(name: String): Status<*>
}
