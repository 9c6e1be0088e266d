/*
 * Collects the view model's menus flow and passes each PagingData to the adapter, cancelling an
 * unfinished submit when a newer one arrives.
 */
package dining

import kotlinx.coroutines.CoroutineScope
import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.collectLatest

class DiningMenuCollector(val diningFragment: DiningFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = diningFragment
        val menus = fragment.viewModel.menus
        menus.collectLatest(DiningListingVisitor(fragment))
    }
}
