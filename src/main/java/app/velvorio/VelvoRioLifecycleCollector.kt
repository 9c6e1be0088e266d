package app.velvorio

import androidx.lifecycle.Lifecycle
import com.branelor.classsectionmenu.VelvoRioFragment
import lifecycle.repeatOnLifecycle

/**
 * Uses the view lifecycle owner, so collection follows the fragment's view rather than the
 * fragment itself.
 */
suspend fun VelvoRioFragment.collectLifecycle() {
    val lifecycle = viewLifecycleOwner
    val minState = Lifecycle.State.STARTED
    val originalBlock = VelvoRioScopeContinuation(this, null)
    repeatOnLifecycle(lifecycle, minState, originalBlock)
}
