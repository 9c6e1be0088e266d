package app.tasks

/** A task handed to a continuation. */
typealias Task = com.google.android.gms.tasks.Task<*>

/** Runs once a task completes and gives the next result. */
interface TaskContinuation {
    fun invokeCallable(task: Task): Any?
}
