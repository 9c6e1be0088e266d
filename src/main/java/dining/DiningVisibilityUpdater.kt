package dining

import com.branelor.media.dining.ui.DiningFragment
import diningbinding.DiningFragmentBinding
import diningmodels.DiningMenu
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import numbers.isPositive
import numbers.isZero

// Shows the menu views once loading is done and items exist, or the "no posts" text when empty
class DiningVisibilityUpdater(val diningFragment: DiningFragment) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadStates: CombinedLoadStates) {
        // Read again below, and both checks use the same loadStates value.
        val isNotLoading = loadStates.refresh is LoadState.NotLoading
        val fragment = diningFragment
        if (isNotLoading) {
            if (isPositive(fragment.diningAdapter.itemCount)) {
                // A null result leaves selectedMenu unchanged.
                val selectedMenu = fragment.diningAdapter.snapshot().firstOrNull() as DiningMenu?
                if (selectedMenu != null) {
                    val model = fragment.viewModel
                    model.selectedMenu.value = selectedMenu
                }
            }
        }
        val clDiningFragment = (fragment.binding as DiningFragmentBinding).clDiningFragment
        val isLoaded = loadStates.refresh is LoadState.NotLoading
        // 0 and 8 are View.VISIBLE and View.GONE.
        clDiningFragment.visibility = if (isLoaded) 0 else 8
        val nsvDining = (fragment.binding as DiningFragmentBinding).nsvDining
        // Menu, details, list and separator share one rule: loaded and a positive adapter itemCount. The
        // no-posts text needs zero, so once loaded exactly one side shows, and while not loaded
        // all of them are hidden.
        val isNsvDiningVisible = if (isLoaded) isPositive(fragment.diningAdapter.itemCount) else false
        nsvDining.visibility = if (isNsvDiningVisible) 0 else 8
        val clDiningFragmentDetails = (fragment.binding as DiningFragmentBinding).clDiningFragmentDetails
        val isDetailsVisible = if (isLoaded) isPositive(fragment.diningAdapter.itemCount) else false
        clDiningFragmentDetails.visibility = if (isDetailsVisible) 0 else 8
        val rvDiningFragment = (fragment.binding as DiningFragmentBinding).rvDiningFragment
        val isListVisible = if (isLoaded) isPositive(fragment.diningAdapter.itemCount) else false
        rvDiningFragment.visibility = if (isListVisible) 0 else 8
        val verticalSeparator = (fragment.binding as DiningFragmentBinding).verticalSeparator
        val isSeparatorVisible = if (isLoaded) isPositive(fragment.diningAdapter.itemCount) else false
        verticalSeparator.visibility = if (isSeparatorVisible) 0 else 8
        val tvDiningFragmentNoPosts = (fragment.binding as DiningFragmentBinding).tvDiningFragmentNoPosts
        val isNoPostsVisible = if (isLoaded) fragment.diningAdapter.itemCount.isZero() else false
        tvDiningFragmentNoPosts.visibility = if (isNoPostsVisible) 0 else 8
    }
}
