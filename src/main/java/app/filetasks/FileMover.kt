package app.filetasks

import app.fileutils.FileExt
import com.datadog.android.api.InternalLogger
import java.io.File

/** Moves and deletes the SDK's data directories, logging what fails. */
class FileMover(val internalLogger: InternalLogger) {
    /** Deletes [target] and everything under it. */
    fun delete(target: File): Boolean = FileExt.deleteRecursivelySafe(target, internalLogger)
}
