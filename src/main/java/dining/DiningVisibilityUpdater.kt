package dining

import bu.w_2
import com.branelor.media.dining.ui.DiningFragment
import diningbinding.DiningFragmentBinding
import diningmodels.DiningMenu
import app.login.session.g0_2
import app.login.session.z1_2
import numbers.isPositive
import numbers.isZero

// Shows the menu views once loading is done and items exist, or the "no posts" text when empty
class DiningVisibilityUpdater(val diningFragment: DiningFragment) : suspend (g0_2) -> Unit {
    override suspend fun invoke(loadStates: g0_2) {
        // Read again below, and both checks use the same loadStates value.
        val isNotLoading = loadStates.a is z1_2
        val fragment = diningFragment
        if (isNotLoading) {
            if (isPositive(fragment.diningAdapter.a())) {
                // A null result leaves selectedMenu unchanged.
                val selectedMenu = w_2.I0(fragment.diningAdapter.s()) as DiningMenu?
                if (selectedMenu != null) {
                    val model = fragment.viewModel
                    model.selectedMenu.k(selectedMenu)
                }
            }
        }
        val clDiningFragment = (fragment.binding as DiningFragmentBinding).clDiningFragment
        val isLoaded = loadStates.a is z1_2
        // 0 and 8 are View.VISIBLE and View.GONE.
        clDiningFragment.visibility = if (isLoaded) 0 else 8
        val nsvDining = (fragment.binding as DiningFragmentBinding).nsvDining
        // Menu, details, list and separator share one rule: loaded and a positive adapter a(). The
        // no-posts text needs zero, so once loaded exactly one side shows, and while not loaded
        // all of them are hidden.
        val isNsvDiningVisible = if (isLoaded) isPositive(fragment.diningAdapter.a()) else false
        nsvDining.visibility = if (isNsvDiningVisible) 0 else 8
        val clDiningFragmentDetails = (fragment.binding as DiningFragmentBinding).clDiningFragmentDetails
        val isDetailsVisible = if (isLoaded) isPositive(fragment.diningAdapter.a()) else false
        clDiningFragmentDetails.visibility = if (isDetailsVisible) 0 else 8
        val rvDiningFragment = (fragment.binding as DiningFragmentBinding).rvDiningFragment
        val isListVisible = if (isLoaded) isPositive(fragment.diningAdapter.a()) else false
        rvDiningFragment.visibility = if (isListVisible) 0 else 8
        val verticalSeparator = (fragment.binding as DiningFragmentBinding).verticalSeparator
        val isSeparatorVisible = if (isLoaded) isPositive(fragment.diningAdapter.a()) else false
        verticalSeparator.visibility = if (isSeparatorVisible) 0 else 8
        val tvDiningFragmentNoPosts = (fragment.binding as DiningFragmentBinding).tvDiningFragmentNoPosts
        val isNoPostsVisible = if (isLoaded) isZero(fragment.diningAdapter.a()) else false
        tvDiningFragmentNoPosts.visibility = if (isNoPostsVisible) 0 else 8
    }
}
