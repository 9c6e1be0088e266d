/*
 * Runs VelvoRioScopeContinuation for this fragment whenever its view lifecycle reaches STARTED,
 * cancelling it when the lifecycle drops below STARTED.
 */
package app.velvorio

import androidx.lifecycle.Lifecycle
import com.branelor.classsectionmenu.VelvoRioFragment
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun VelvoRioFragment.collectLifecycle() {
    val lifecycle = viewLifecycleOwner
    val minState = Lifecycle.State.STARTED
    val originalBlock = VelvoRioScopeContinuation(this, null)
    lifecycle.repeatOnLifecycle(minState, originalBlock as suspend CoroutineScope.() -> Unit)
}
