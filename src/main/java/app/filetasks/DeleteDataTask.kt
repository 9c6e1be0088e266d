package app.filetasks

import java.io.File

/** Deletes [targetDir] (run by ActionLambda kind 22). */
class DeleteDataTask(val mover: FileMover, val targetDir: File)
