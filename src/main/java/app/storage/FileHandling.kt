package app.storage

import java.io.File

/**
 * Whole-file storage operations of the batch files.
 */
interface FileHandling {
    interface FileStorage {
        /** The file's bytes, or an empty array when it cannot be read. */
        fun readBytes(file: File): ByteArray

        /** Writes or appends data; false when the write failed. */
        fun write(file: File, append: Boolean, data: ByteArray): Boolean
    }
}
