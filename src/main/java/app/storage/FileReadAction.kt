package app.storage

import java.io.File
import java.nio.charset.Charset

class FileReadAction(
    private val charset: Charset,
    private val kind: Int
) : (File) -> Any {
    // Kind 0 reads the file line by line, any other kind reads it as a single text.
    override fun invoke(file: File) = when (kind) {
        // Lines are collected without their terminators, and the whole file is read before the
        // list returns.
        0 -> arrayListOf<String>().also { list -> file.forEachLine(charset) { list.add(it) } }
        else -> file.readText(charset)
    }
}
