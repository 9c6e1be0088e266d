package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest drops a pending submit when a newer ward list arrives. Each list replaces the
 * adapter contents.
 */
internal suspend inline fun VelvoRioFragment.collectWards() {
    viewModel.wards.collectLatest {
        wardsAdapter.submitList(it)
    }
}

/** [collectWards] as a coroutine body for the launcher: a fragment and an unused completion. */
class VelvoRioFirstCollector(
    private val fragment: VelvoRioFragment,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectWards()
    }
}
