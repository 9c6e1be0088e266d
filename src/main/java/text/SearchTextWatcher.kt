package text

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.organization.ui.ComparatorByKind
import app.organization.ui.SchoolsOrderComparator
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

/**
 * Filters the schools menu by the typed text (kind 8): matching schools by name, ignoring case;
 * an empty text shows them all again.
 */
class SearchTextWatcher(private val kind: Int, private val dialog: SchoolsMenuBottomSheetDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString().orEmpty().trim()
        val schools = dialog.viewModel.schools.value.orEmpty()
        // In the subscribe view the search narrows the list to subscribe from; the view keeps its title.
        if (dialog.bottomSheetBinding.subscribeElements.visibility == View.VISIBLE) {
            val matches = schools.filter { it.name.contains(query, ignoreCase = true) }
            return dialog.adapterSubscribe.submitList(matches.sortedWith(ComparatorByKind(0, SchoolsOrderComparator)))
        }
        dialog.viewModel.searchQuery.value = query.isEmpty()
        dialog.adapter.submitList(
            if (query.isEmpty()) schools else schools.filter { it.name.contains(query, ignoreCase = true) }
        )
    }
}
