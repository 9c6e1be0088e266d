package dining

import com.branelor.media.dining.ui.DiningFragment
import diningmodels.DiningMenu
import app.login.session.g5_2

// Hands each emitted page of menus to the dining adapter
class DiningListingVisitor(val diningFragment: DiningFragment) : suspend (g5_2<DiningMenu>) -> Unit {
    /**
     * The fragment's adapter is read on every call, not captured once.
     */
    override suspend fun invoke(pagingData: g5_2<DiningMenu>) {
        diningFragment.diningAdapter.t(pagingData)
    }
}
