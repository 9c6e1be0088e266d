package app.flow.callback

import app.flow.channel.EmptyCloseAction
import app.flow.channel.PrefCollectorScope
import app.flow.closing.ScopeClosing
import app.platform.core.CoreApp
import app.platform.id.IdProvider
import app.platform.id.IdProviderApi
import app.tasks.CallbackExecutors

// Sends the installation id into the scope, then waits until the scope is closed.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun AppIdFetchContinuation(scope: PrefCollectorScope) {

    val app = CoreApp.getDefault()
    // This is checked before the component lookup, so nothing is fetched from an inactive app.
    app.ensureActive()
    // The cast throws if the registered IdProviderApi component is not an IdProvider.
    val installations = (app.components.get(IdProviderApi::class.java) as IdProvider).fetchId()
    val task = installations
    task.addResultListener(CallbackExecutors.DEFAULT, CallbackListenerAdapter(1, TokenResultHandler(scope, 1)))
    task.addFailureListener(CallbackExecutors.DEFAULT, TaskFailureListener(scope, 1))
    task.addCancelListener(TaskFailureListener(scope, 1))
    // Suspends until the scope closes, so a late result or failure can still be delivered.
    ScopeClosing.awaitClosed(scope, EmptyCloseAction.INSTANCE)
}
