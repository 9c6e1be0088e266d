/*
 * Runs the pending-forms suspend block while the fragment is at least STARTED. The block is
 * restarted each time the fragment reaches STARTED again.
 */
package app.forms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsPendingFormsFragment

class PendingFormsLifecycleCollector(private val fragment: RoomsPendingFormsFragment) {

    suspend fun collect() {
        // The block is cancelled when the fragment drops below STARTED, and this call suspends
        // until the fragment is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, PendingFormsSuspendLambda(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
