package dining

import bv.c0_2
import com.branelor.media.dining.ui.DiningFragment
import com.bumptech.glide.c_2

class DiningNoPostsCollector(val diningFragment: DiningFragment) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        val fragment = diningFragment
        val loadStates = fragment.diningAdapter.f
        // Each call builds an updater bound to this fragment and reads the adapter's f afresh.
        c_2.t(loadStates, DiningVisibilityUpdater(fragment))
    }
}
