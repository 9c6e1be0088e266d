/*
 * Hands each paging state to the adapter, then opens the announcement named in the fragment
 * arguments, once only.
 */
package streams.ui

import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import com.branelor.rooms.streams.ui.StreamsFragment
import models.StreamUi

internal suspend fun StreamsFragment.openAnnouncementFromState(state: PagingData<StreamUi>) {
    adapter.submitData(viewLifecycleOwner.lifecycle, state)
    arguments?.getString("announcementId")?.let {
        // Clearing the arguments before navigating means later states don't navigate again.
        arguments?.clear()
        findNavController().navigate(
            StreamsToAnnouncementDetailsArgs(
                it
            )
        )
    }
}
