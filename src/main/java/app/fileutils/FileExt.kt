/*
 * Each typed helper passes its file call to safeCall with a fallback of false or Unit, then casts
 * the untyped result back, so a caught failure comes out as that fallback.
 */
package app.fileutils

import com.datadog.android.api.InternalLogger
import java.io.File

/** File calls that log a SecurityException (or other failure) instead of throwing it. */
object FileExt {
    /**
     * Returns the block's result, or default after an ERROR log to the maintainer and telemetry
     * targets. Only Exception subclasses are caught, so an Error still propagates.
     */
    fun safeCall(file: File, default: Any, internalLogger: InternalLogger, block: (File) -> Any): Any =
        try {
            block(file)
        } catch (e: SecurityException) {
            // SecurityException is caught before the general Exception branch; in the other order
            // it would be logged as unexpected.
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { "Security exception was thrown for file ${file.path}" },
                e,
            )
            default
        } catch (e: Exception) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { "Unexpected exception was thrown for file ${file.path}" },
                e,
            )
            default
        }

    fun existsSafe(file: File, internalLogger: InternalLogger): Boolean =
        safeCall(file, false, internalLogger) { it.exists() } as Boolean

    fun mkdirsSafe(file: File, internalLogger: InternalLogger): Boolean =
        safeCall(file, false, internalLogger) { it.mkdirs() } as Boolean

    /**
     * listFiles gives null for a non-directory or a read failure. That null becomes Unit, matching
     * the failure default, so the as? cast yields null in both cases.
     */
    fun listFilesSafe(file: File, internalLogger: InternalLogger): Array<File>? =
        @Suppress("UNCHECKED_CAST")
        (safeCall(file, Unit, internalLogger) { it.listFiles() ?: Unit } as? Array<File>)

    fun deleteRecursivelySafe(file: File, internalLogger: InternalLogger): Boolean =
        safeCall(file, false, internalLogger) { it.deleteRecursively() } as Boolean
}
