package app.ndk

import java.io.File

/** Clears the NDK crash report stored in [file]. */
class CrashReportCleaner(val file: File) {
    fun clear(): Boolean = !file.exists() || file.delete()
}
