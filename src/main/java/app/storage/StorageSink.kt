package app.storage

import java.io.File

/**
 * Where batch files are kept: the file to write to, a file ready to read, the root folder, and the
 * metadata file of a batch file.
 */
interface StorageSink {
    fun writableFile(forceNew: Boolean): File?

    fun readableFile(excludeFiles: Set<File>): File?

    fun rootDir(): File?

    fun fileFor(file: File): File?
}
