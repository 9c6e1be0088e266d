package lambdas

import com.branelor.bralario.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a pager bound to a TabLayout; kind 9 is the rooms forms pager, whose page 0
 * holds the pending forms and page 1 the completed ones.
 */
class TabConfigLambda(
    private val kind: Int,
    private val owner: Any?
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.rooms_forms_tab_pending else R.string.rooms_forms_tab_completed)
    }
}
