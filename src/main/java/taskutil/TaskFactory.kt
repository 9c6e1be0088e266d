/*
 * Wraps a ready value in an already completed Play services task.
 */
package taskutil

import com.google.android.gms.tasks.Tasks
import tasks.TaskResult

object TaskFactory {
    @JvmStatic
    fun forResult(value: Any?): TaskResult = Tasks.forResult(value)
}
