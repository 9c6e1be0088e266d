package app.coreinternal

import java.io.File
import java.util.Locale

/** The message a file operation logs about [file]: 8 source missing, 9 and 11 not a directory, 10 mkdirs failed. */
class FileLogMessage(private val file: File, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        8 -> "Unable to move files; source directory does not exist: %s"
        10 -> "Unable to move files; could not create directory: %s"
        else -> "Unable to move files; file is not a directory: %s"
    }.format(Locale.US, file.path)
}
