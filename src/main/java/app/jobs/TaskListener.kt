package app.jobs

/** Told when an engine job finishes or is cancelled. */
interface TaskListener {
    fun onJobComplete(job: ExecutionTask, resource: Any?)
    fun onJobCancelled(job: ExecutionTask)
}
