package app.records

import app.recordsource.RemoteRecordsSource

/**
 * The records, read from their remote source.
 */
class RecordsRepository(val source: RemoteRecordsSource)
