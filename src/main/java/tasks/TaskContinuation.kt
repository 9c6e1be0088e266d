package tasks

/** A task's result: the Play services task. */
typealias TaskResult = com.google.android.gms.tasks.Task<Any?>

/** Continues once the app settings arrive, sending the reports cached until then. */
interface TaskContinuation {
    fun sendCachedReports(o: Any?): TaskResult
}
