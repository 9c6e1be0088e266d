package app.forms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsFormsFragment

/**
 * Runs [StartedLifecycleBlock] each time the fragment reaches the started state.
 */
class StartedLifecycleCollector(private val fragment: RoomsFormsFragment) {

    suspend operator fun invoke() {
        with(fragment) {
            // The block is cancelled below STARTED and rerun from scratch on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                StartedLifecycleBlock(fragment)()
            }
        }
    }
}
