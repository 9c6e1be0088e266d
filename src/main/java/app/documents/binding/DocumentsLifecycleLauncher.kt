/*
 * Runs folder stack collection only while the fragment is STARTED, cancelling it on stop and
 * restarting it on each start.
 */
package app.documents.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsLifecycleLauncher(fragment: DocumentsFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        DocumentsErrorCollector(fragment)
    }
}
