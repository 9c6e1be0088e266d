package dining

import com.branelor.media.dining.ui.DiningFragment
import diningmodels.DiningMenu
import androidx.paging.PagingData

// Hands each emitted page of menus to the dining adapter
class DiningListingVisitor(val diningFragment: DiningFragment) : suspend (PagingData<DiningMenu>) -> Unit {
    /**
     * The fragment's adapter is read on every call, not captured once.
     */
    override suspend fun invoke(pagingData: PagingData<DiningMenu>) {
        diningFragment.diningAdapter.submitData(pagingData)
    }
}
