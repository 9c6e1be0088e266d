package homefeed

import app.core.coroutines.DimensionUtils
import app.events.model.EventUi
import app.flags.ValueSource
import app.gallery.GalleryAdapter
import app.homefeed.HomeFeedAdapter
import app.model.School
import app.news.databinding.MediaHomeFragmentBinding
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.home.ui.SharedDashboard

/**
 * Observers of the home screen: kind 0 shows the current school (name as the toolbar title, its
 * avatar), kind 1 the selected section's title, kind 3 the dashboard's feed posts and events, any
 * other kind the notification prompt once the user has denied the permission (the prompt then
 * opens the app's settings instead).
 */
class HomeFragmentHandler(private val fragment: HomeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding as MediaHomeFragmentBinding
        when (kind) {
            0 -> {
                val school = value as School? ?: return
                binding.toolbar.title = school.name
                DimensionUtils.loadAvatar(binding.avatarView, school.avatarUrl, school.name)
            }
            1 -> binding.titleView.text = value as String?
            3 -> {
                val dashboard = (value as? ValueSource<*>)?.get() as? SharedDashboard ?: return
                fragment.homeAdapter = HomeFeedAdapter(fragment.homeViewModel, dashboard.valsaLin)
                binding.listView.adapter = fragment.homeAdapter
                // The upcoming events go to the events card (its rows are EventUi).
                binding.secondaryListView.adapter = GalleryAdapter(fragment.homeViewModel, dashboard.events.map { event ->
                    EventUi(
                        event.eventId, event.title, event.location, event.description, event.allDay, event.formattedStart,
                        event.formattedEnd, event.latitude, event.longitude, startDate = event.eventDateStart,
                        endDate = event.eventDateEnd, parsedTime = event.eventTime, customSectionId = event.customSectionId
                    )
                })
            }
            else -> {
                val denyCount = (value as Int?) ?: 0
                binding.permissionView.isSmallDialog = denyCount > 1
            }
        }
    }
}
