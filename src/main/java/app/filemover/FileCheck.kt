package app.filemover

import java.io.File

/** A check made on a file through FileExt.safeCall. */
enum class FileCheck : (File) -> Any {
    IS_DIRECTORY {
        override fun invoke(file: File): Any = file.isDirectory
    },
    IS_FILE {
        override fun invoke(file: File): Any = file.isFile
    },
}
