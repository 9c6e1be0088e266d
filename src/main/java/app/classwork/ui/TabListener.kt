/*
 * A tab-selection listener whose kind decides what target is and how a tab change is applied.
 * Kinds 0 and 3 store the tab index in a view model and set the paging factory's filter or list
 * type, invalidating the current data source only when that value changes. Kind 1 restyles the tab
 * text of a FontTabLayout on both select and unselect. Kind 2 and any other kind move a pager to
 * the selected position. Reselecting a tab does nothing for any kind.
 */
package app.classwork.ui

import androidx.viewpager.widget.ViewPager
import app.ui.binding.ClassDetailsBindingBase
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core.ui.customviews.FontTabLayout
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.tabs.TabLayout
import numbers.orZero

class TabListener(
    val kind: Int,
    val target: Any
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when (kind) {
            1 -> {
                val layout = target as FontTabLayout
                // tab!! throws on a null tab. In onTabSelected, kinds 0 and 3 instead pass the
                // nullable position through orZero.
                val view = layout.getTabTextView(tab!!.position)
                if (view != null) {
                    // The appearance is applied before the color, and the color is then set again
                    // from tabTextColors.
                    view.setTextAppearance(layout.unselectedTextAppearance)
                    view.setTextColor(layout.tabTextColors)
                }
            }
            else -> {}
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                val model = (target as ClassworkListFragment).viewModel
                val index = tab?.position.orZero()
                model.selectedTabIndex = index
                val filter = model.filters[index]
                val factory = model.dataSourceFactory
                // Skipping invalidate when the filter is unchanged avoids reloading data that
                // already matches the chosen tab.
                if (filter != factory.filter) {
                    factory.filter = filter
                    factory.dataSource?.invalidate()
                }
            }
            1 -> {
                val layout = target as FontTabLayout
                val view = layout.getTabTextView(tab!!.position)
                if (view != null) {
                    view.setTextAppearance(layout.selectedTextAppearance)
                    view.setTextColor(layout.tabTextColors)
                }
            }
            2 -> {
                val fragment = target as BehaviorFragment
                // Tab positions map one-to-one onto pager pages.
                fragment.binding.pager.currentItem = tab!!.position
            }
            3 -> {
                val streamsViewModel = (target as StreamsFragment).streamsViewModel
                val index = tab?.position.orZero()
                streamsViewModel.selectedTabIndex = index
                val listType = streamsViewModel.listTypes[index]
                // The selected list type is published to observers before the factory is updated.
                streamsViewModel.mutableSelectedTab.value = listType
                val factory = streamsViewModel.streamsDataSourceFactory
                if (factory.listType != listType) {
                    factory.listType = listType
                    factory.dataSource?.invalidate()
                }
                // items is cleared on every selection, even when the list type did not change.
                streamsViewModel.items.clear()
            }
            else -> (target as ViewPager).currentItem = tab!!.position
        }
    }
}
