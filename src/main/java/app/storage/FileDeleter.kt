/*
 * Runs recursive deletion inside runCatching, so a missing file or a denied permission is logged
 * as an error to the maintainer and telemetry targets. Either of those two failures makes delete
 * return false. Any other exception still reaches the caller.
 */
package app.storage

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Target as LogCategory
import com.datadog.android.api.InternalLogger.Level as LogLevel
import java.io.File
import java.io.FileNotFoundException

/**
 * Deletes a file or a folder together with the files within it.
 */
internal class FileDeleter(
    private val internalLogger: InternalLogger
)
{
    /**
     * The result is deleteRecursively's own boolean; after a logged FileNotFoundException or
     * SecurityException, getOrDefault yields false.
     */
    fun delete(target: File) =
        kotlin.runCatching { target.deleteRecursively() }.onFailure { it.run{
            // The else branch rethrows from inside onFailure, so an unexpected exception leaves
            // delete uncaught rather than becoming false.
            when(this){
                is FileNotFoundException -> internalLogger.log(LogLevel.ERROR,
                                                               listOf(LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                                                               { "Unable to delete file: ${target.path}" },
                                                               it)
                is SecurityException -> internalLogger.log(LogLevel.ERROR,
                                                           listOf(LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                                                           { "Security exception while deleting file: ${target.path}" },
                                                           it)
                else -> throw it
            }
        }
    }.getOrDefault(false)
}
