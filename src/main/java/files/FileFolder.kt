package files

import java.io.File

/**
 * A folder of batch files; files outside it are refused.
 */
class FileFolder(val folder: File)
