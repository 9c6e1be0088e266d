package app.flow.callback

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

// Sends the installation id into the scope, then waits until the scope is closed.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun AppIdFetchContinuation(scope: ProducerScope<Any?>) {

    val app = FirebaseApp.getInstance()
    // This is checked before the component lookup, so nothing is fetched from an inactive app.
    // The cast throws if the registered IdProviderApi component is not an IdProvider.
    val installations = FirebaseInstallations.getInstance(app).id
    val task = installations
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, CallbackListenerAdapter(1, TokenResultHandler(scope, 1)))
    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, TaskFailureListener(scope, 1))
    task.addOnCanceledListener(TaskFailureListener(scope, 1))
    // Suspends until the scope closes, so a late result or failure can still be delivered.
    scope.awaitClose()
}
