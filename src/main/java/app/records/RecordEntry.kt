package app.records

/**
 * One stored record; toInfo gives what the screen shows of it.
 */
interface RecordEntry {
    fun toInfo(): Any?
}
