package crash

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/** Sends the crash reports kept on the device. */
interface ReportCoordinator {
    fun prepareReports()

    fun sendReports(sessionId: String?, executor: Executor)
}

/**
 * The crash reporter's controller: its report coordinator, and the task that completes once the
 * reports left from earlier runs have been handled.
 */
class CrashController(val reportCoordinator: ReportCoordinator) {
    val unsentReportsHandled = TaskCompletionSource<Any?>()

    companion object {
        @JvmStatic
        fun prepareReports(controller: CrashController) = controller.reportCoordinator.prepareReports()
    }
}
