package app.flow.callback

import app.flow.channel.EmptyCloseAction
import app.flow.channel.PrefCollectorScope
import app.flow.closing.ScopeClosing
import app.platform.core.CoreApp
import app.tasks.CallbackExecutors
import com.google.firebase.messaging.FirebaseMessaging

// Sends the messaging token into the scope, then waits until the scope is closed.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun TokenFetchContinuation(scope: PrefCollectorScope) {

    // The instance lookup is serialised on the FirebaseMessaging class lock.
    val messaging = synchronized(FirebaseMessaging::class.java) {
        FirebaseMessaging.getInstance(CoreApp.getDefault())
    }
    val task = messaging.getToken()
    // Success, failure and cancellation all report to the same scope, and the first two run on the
    // default executor.
    task.addResultListener(CallbackExecutors.DEFAULT, CallbackListenerAdapter(0, TokenResultHandler(scope, 0)))
    task.addFailureListener(CallbackExecutors.DEFAULT, TaskFailureListener(scope, 0))
    task.addCancelListener(TaskFailureListener(scope, 0))
    // Suspends until the scope closes, so the listeners above can still deliver into it.
    ScopeClosing.awaitClosed(scope, EmptyCloseAction.INSTANCE)
}
