/*
 * Pages the behaviour tabs in ViewPager2, one page per tab in list order. Pages are owned by the
 * fragment's child fragment manager and lifecycle.
 */
package pbis.notes

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import models.BehaviorTab

internal class BehaviorTabsAdapter(
    fragment: Fragment,
    private val tabs: ArrayList<BehaviorTab>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int) = tabs[position].fragment
}
