/*
 * Fetches the Firebase messaging token and routes its task outcome into a producer scope: success
 * goes through the adapter and result handler, and failure or cancellation goes through a failure
 * listener.
 */
package app.flow.callback

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

// Sends the messaging token into the scope, then waits until the scope is closed.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun TokenFetchContinuation(scope: ProducerScope<Any?>) {

    val messaging = synchronized(FirebaseMessaging::class.java) {
        FirebaseApp.getInstance().get(FirebaseMessaging::class.java)
    }
    val task = messaging.token
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, CallbackListenerAdapter(0, TokenResultHandler(scope, 0)))
    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, TaskFailureListener(scope, 0))
    task.addOnCanceledListener(TaskFailureListener(scope, 0))
    // Suspending here keeps the producer open, so listeners that fire later can still send into
    // it.
    scope.awaitClose()
}
