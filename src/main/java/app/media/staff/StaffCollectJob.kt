package app.media.staff

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished submit when newer paging data arrives.
 */
suspend fun StaffFragment.collectStaffPaging() = staffViewModel.staffPagingFlow.collectLatest {
    adapter.submitData(it)
    // Back to the first item once the new data is in.
    binding.recyclerView.scrollToPosition(0)
}
