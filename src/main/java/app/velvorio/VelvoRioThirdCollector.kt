/*
 * Mirrors the view model's filteredClasses flow onto the features-state text view. A string
 * resource id that passes StringUtils.isNotNullOrZero is shown as the view's text, and any other
 * value hides the view.
 */
package app.velvorio

import android.view.View
import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest
import lu.StringUtils

internal suspend inline fun VelvoRioFragment.collectFilteredClasses() {
    viewModel.filteredClasses.collectLatest { stringState ->
        if (StringUtils.isNotNullOrZero(stringState)) {
            binding.tvVelvoRioFeaturesState.visibility = View.VISIBLE
            binding.tvVelvoRioFeaturesState.text = resources.getText(stringState)
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes up no layout space.
            binding.tvVelvoRioFeaturesState.visibility = View.GONE
        }
    }
}

/** [collectFilteredClasses] as a coroutine body for the launcher: a fragment and an unused completion. */
class VelvoRioThirdCollector(
    private val fragment: VelvoRioFragment,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectFilteredClasses()
    }
}
