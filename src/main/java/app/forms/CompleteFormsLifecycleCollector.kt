/*
 * Runs the completed-forms suspend block while the fragment is at least STARTED. The block is
 * restarted each time the fragment reaches STARTED again.
 */
package app.forms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsCompleteFormsFragment

class CompleteFormsLifecycleCollector(private val fragment: RoomsCompleteFormsFragment) {

    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the fragment drops below STARTED, and it
        // suspends until the fragment is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, CompleteFormsSuspendLambda(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
