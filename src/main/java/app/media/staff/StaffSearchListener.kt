/*
 * Debounces typing in the staff search. Each change cancels the pending job. Text that passes the
 * filters starts a new job, which waits 800 ms and then stores the query. It then updates the data
 * source factory's groupId and query and invalidates the paging source, so a new source loads with
 * them.
 */
package app.media.staff

import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StaffSearchListener(private val fragment: StaffFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        with(fragment) {
            searchListener?.cancel()
            if (newText != null) {
                // Keeps only an empty text (clear) or one of 2 or more characters, differing from
                // the current query, while the search view is expanded. For example, "a" is
                // dropped, while "ab" and "" go through.
                val newQuery = newText.takeIf { it.isEmpty() || it.length >= 2 }
                    ?.takeIf { it != searchQuery }
                    ?.takeIf { searchMenuItem?.isActionViewExpanded == true }
                if (newQuery != null) {
                    searchListener = CoroutineScope(Dispatchers.Main).launch {
                        delay(800L)
                        searchQuery = newQuery
                        val staffViewModel = staffViewModel
                        if (newQuery.length >= 2) {
                            val groupId = staffViewModel.staffState.value?.id
                            staffViewModel.staffDataSourceFactory.run {
                                // Only changed values are assigned. The invalidate below then
                                // makes Paging build a source with the current values.
                                if (groupId != this.groupId) this.groupId = groupId
                                if (newQuery != query) query = newQuery
                                pagingSource?.invalidate()
                            }
                        } else if (newQuery.isEmpty()) {
                            staffViewModel.staffDataSourceFactory.run {
                                // Clearing the search also clears the group filter.
                                if (this.groupId != null) this.groupId = null
                                if (query != null) query = null
                                pagingSource?.invalidate()
                            }
                        }
                    }
                }
            }
            // Returning false leaves the SearchView's default handling in place.
            return false
        }
    }

    /**
     * Returning true marks the submit as handled; taking focus away from the field ends editing.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true.also { fragment.searchView?.clearFocus() }
}
