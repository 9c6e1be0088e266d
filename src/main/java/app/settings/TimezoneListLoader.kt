package app.settings

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Feeds the time zones of the view model to [TimezoneListCollector].
 */
class TimezoneListLoader(
    private val fragment: TimezoneListFragment
) {
    suspend fun load() {
        val flow = fragment.viewModel.timezones
        val collector = TimezoneListCollector(fragment)
        // collectLatest cancels an unfinished emit when a newer list arrives. load suspends as
        // long as the flow runs.
        flow.collectLatest { collector.emit(it) }
    }
}
