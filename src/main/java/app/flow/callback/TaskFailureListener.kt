package app.flow.callback

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * Ends the callback flow of a Firebase task that failed (with its exception) or was cancelled.
 * [kind] 0 is the messaging token task, 1 the installation id task.
 */
class TaskFailureListener(
    private val scope: ProducerScope<Any?>,
    private val kind: Int,
) : OnFailureListener, OnCanceledListener {

    override fun onFailure(exception: Exception) {
        scope.cancel("Firebase task $kind failed", exception)
    }

    override fun onCanceled() {
        scope.cancel()
    }
}
