/*
 * Writes a byte batch to a file, either appending to it or replacing its content, and reports the
 * outcome as a Boolean; an IOException is logged to the maintainer and telemetry targets instead
 * of being thrown.
 */
package app.persistence

import com.datadog.android.api.InternalLogger
import java.io.File
import java.io.IOException

/** Writes a batch of events to a file, logging (not throwing) a failure. */
class BatchWriter(val internalLogger: InternalLogger) {
    fun writeData(file: File, data: ByteArray, append: Boolean): Boolean =
        try {
            if (append) file.appendBytes(data) else file.writeBytes(data)
            true
        } catch (e: IOException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { "Unable to write data to file: ${file.path}" },
                e,
            )
            false
        }
}
