/*
 * Maps an integer kind to one File query or action, exposed as a function returning Any. A caller
 * passes the resulting object wherever a (File) -> Any is expected. The companion holds ready
 * instances for kinds 0 to 8, and the renaming kind needs the two-argument constructor.
 */
package app.storage

import java.io.File

internal class FileOperation(private val kind: Int) : (File) -> Any
{
    /** The destination of kind 12, which renames the file to it. */
    private var target: File? = null

    constructor(kind: Int, target: File) : this(kind) {
        this.target = target
    }

    override fun invoke(file: File) : Any = when(kind)
    {
        0 -> file.canRead()
        1 -> file.canWrite()
        2 -> file.delete()
        3 -> file.exists()
        4 -> file.isDirectory
        5 -> file.isFile
        6 -> file.length()
        7 -> file.listFiles()
        // Kind 12 moves the file: true when the rename succeeded.
        12 -> file.renameTo(target!!)
        else -> file.mkdirs()
    }

    companion object
    {
        val canRead = FileOperation(0)
        val canWrite = FileOperation(1)
        val delete = FileOperation(2)
        val exists = FileOperation(3)
        val isDirectory = FileOperation(4)
        val isFile = FileOperation(5)
        val length = FileOperation(6)
        val listFiles = FileOperation(7)
        // Kind 8 has no branch of its own: it falls to else and runs mkdirs, as would any unlisted
        // kind such as 9.
        val mkdirs = FileOperation(8)
    }
}
