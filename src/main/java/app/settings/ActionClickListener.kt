package app.settings

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * fragment is untyped, and each branch casts it to the type its action expects. A mismatch throws
 * ClassCastException.
 */
class ActionClickListener(val action: Int, val fragment: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (fragment as MessagesNotificationsFragment).findNavController()
                    .navigateUp()
            }

            1 -> {
                (fragment as TimezoneListFragment).findNavController()
                    .navigateUp()
            }

            2 -> {
                (fragment as StreamsFragment).streamsViewModel.refresh()
                fragment.adapter.addLoadStateListener(StreamsRefreshListener(fragment))
            }

            // Kinds 3, 4 and 5 were Material's text-field end-icon delegates (clear text, dropdown
            // menu, password toggle). Those classes are internal to the Material library, which
            // handles their clicks itself, so no app code creates this listener with those kinds.
            else -> throw IllegalArgumentException("Unknown click action $action")
        }
    }
}

/**
 * Scrolls the class stream back to its first post once the refresh started by a retry has
 * finished, then stops listening.
 */
private class StreamsRefreshListener(private val fragment: StreamsFragment) : (CombinedLoadStates) -> Unit {
    private var refreshStarted = false

    override fun invoke(states: CombinedLoadStates) {
        if (states.refresh is LoadState.Loading) refreshStarted = true
        if (refreshStarted && states.refresh is LoadState.NotLoading) {
            fragment.binding.rvStreamsList.scrollToPosition(0)
            fragment.adapter.removeLoadStateListener(this)
        }
    }
}
