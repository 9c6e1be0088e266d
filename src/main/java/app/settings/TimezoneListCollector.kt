package app.settings

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.FlowCollector
import app.settings.TimezoneUiModel as TimeZoneItem

/**
 * Shows the loaded time zones and marks the one passed in the fragment arguments as selected.
 */
class TimezoneListCollector(
    private val fragment: TimezoneListFragment
) : FlowCollector<List<TimeZoneItem>> {

    override suspend fun emit(value: List<TimeZoneItem>) {
        val adapter = fragment.adapter
        // The list is shown even when empty, and selection runs only for a non-empty list.
        adapter.submitList(value)
        if (value.isNotEmpty()) {
            val vm = fragment.viewModel
            // A zone that is not in the list leaves the selection empty.
            val tz = value.firstOrNull { it.id == fragment.args.timeZone } ?: return
            // If selectedTimezoneMutable holds null, nothing is added.
            vm.selectedTimezoneMutable.value?.add(tz)
        }
    }
}
