package dining

import kotlinx.coroutines.CoroutineScope
import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.collectLatest

class DiningNoPostsCollector(val diningFragment: DiningFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = diningFragment
        val loadStates = fragment.diningAdapter.loadStateFlow
        // Each call builds an updater bound to this fragment and reads the adapter's loadStateFlow afresh.
        loadStates.collectLatest(DiningVisibilityUpdater(fragment))
    }
}
