package listeners

import app.events.EventsActionHandler
import com.branelor.media.events.ui.EventsFragment
import com.google.android.material.tabs.TabLayout

/**
 * The events screen's tabs: the first shows the list alone, the second adds the month calendar
 * (EventsActionHandler kind 6, animated).
 */
class EventsFragmentTabListener(private val fragment: EventsFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        EventsActionHandler(6, fragment).invoke(Pair(tab?.position == 1, true))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
