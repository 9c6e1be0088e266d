package athletics

import com.google.android.material.tabs.TabLayout

/**
 * Hands each newly selected tab to [onSelected]; reselection and unselection are ignored.
 */
class TabSelectionListener(private val onSelected: (TabLayout.Tab?) -> Unit) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) = onSelected(tab)

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
