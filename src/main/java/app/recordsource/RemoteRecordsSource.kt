package app.recordsource

import app.core.status.Status

/**
 * Loads the records from the backend.
 */
interface RemoteRecordsSource {
    suspend fun load(): Status<*>
}
