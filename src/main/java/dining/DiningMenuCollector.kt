package dining

import bv.c0_2
import com.branelor.media.dining.ui.DiningFragment
import com.bumptech.glide.c_2

class DiningMenuCollector(val diningFragment: DiningFragment) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        val fragment = diningFragment
        val menus = fragment.viewModel.menus
        // A new visitor bound to this fragment is made on each invocation.
        c_2.t(menus, DiningListingVisitor(fragment))
    }
}
