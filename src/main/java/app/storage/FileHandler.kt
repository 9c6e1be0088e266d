/*
 * Implements the FileStorage contract with two entry points. readBytes either returns the whole
 * file or logs the reason it could not and returns an empty array. write reports success as a
 * boolean, and it logs IO and security failures to the maintainer and telemetry targets instead of
 * throwing. Each write goes through the companion's writeFile, which holds a lock on the file for
 * the duration of the write.
 */
package app.storage

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Target as LogCategory
import com.datadog.android.api.InternalLogger.Level as LogLevel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Reads and writes whole files, logging failures instead of throwing them.
 */
class FileHandler
        (private val internalLogger: InternalLogger) :
    FileHandling.FileStorage
{
    companion object Static
    {
        // readBytes never returns null; each failing path hands back this one shared zero-length
        // array.
        private val emptyBytes = ByteArray(0)

        // Opening with append false truncates the file first; any IOException or SecurityException
        // thrown here propagates to write, which catches it.
        @Throws(IOException::class, SecurityException::class)
        private fun writeFile(file: File, append: Boolean, data: ByteArray)
        {
            val fos = FileOutputStream(file, append)
            fos.use {
                val channel = fos.channel
                // lock() waits until an exclusive lock over the whole file is held before any
                // bytes go out.
                val lock = channel.lock()
                try {
                    fos.write(data)
                } finally {
                    // Released in finally, so the lock is dropped even when write throws, and
                    // before use closes the stream.
                    lock.release()
                }
            }
        }
    }

    // Checks run in order: a missing path is logged as not existing before the directory test is
    // reached, and only a plain existing file is read.
    override fun readBytes(file: File) : ByteArray{
        return try {
            when {
                !file.exists() -> {
                    internalLogger.log(LogLevel.ERROR, listOf(
                        LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                                       { "File does not exist: ${file.path}" })
                    emptyBytes
                }
                file.isDirectory -> {
                    internalLogger.log(LogLevel.ERROR, listOf(
                        LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                                       { "Path is a directory: ${file.path}" })
                    emptyBytes
                }
                else -> file.readBytes()
            }
        } catch (exception: IOException) {
            // A failed read yields the same empty array as a missing file, so callers cannot tell
            // the two cases apart from the result.
            internalLogger.log(LogLevel.ERROR, listOf(
                LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                               { "Unable to read file: ${file.path}" },
                               exception)
            emptyBytes
        } catch (exception: SecurityException) {
            internalLogger.log(LogLevel.ERROR, listOf(
                LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                               { "Security exception while reading file: ${file.path}" },
                               exception)
            emptyBytes
        }
    }

    // Returns true only when writeFile finished without throwing; an IO or security failure is
    // logged and gives false.
    override fun write(file: File, append: Boolean, data: ByteArray)
            : Boolean
    {
        return try {
            writeFile(file, append, data)
            true
        } catch (exception: IOException) {
            internalLogger.log(LogLevel.ERROR,
                               listOf(LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                               { "Unable to write file: ${file.path}" },
                               exception)
            false
        } catch (exception: SecurityException) {
            internalLogger.log(LogLevel.ERROR,
                               listOf(LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                               { "Security exception while writing file: ${file.path}" },
                               exception)
            false
        }
    }
}
