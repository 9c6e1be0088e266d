package app.tabs

import com.branelor.bralario.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a TabLayout bound to a ViewPager2. The kind selects the screen: 6 is the
 * login screen, whose pager holds the email/password form (0) and the phone form (1).
 */
class TabConfigurator(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            6 -> tab.setText(if (position == 1) R.string.login_tab_phone else R.string.login_tab_email)
            else -> throw IllegalArgumentException("No tab names for kind $kind")
        }
    }
}
