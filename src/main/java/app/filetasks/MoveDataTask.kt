package app.filetasks

import java.io.File

/** Moves every file of [sourceDir] into [destinationDir] (run by ActionLambda kind 21). */
class MoveDataTask(val mover: FileMover, val sourceDir: File, val destinationDir: File)
