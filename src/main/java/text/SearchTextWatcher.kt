package text

import android.text.Editable
import android.text.TextWatcher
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
        dialog.viewModel.searchQuery.value = query.isEmpty()
        dialog.adapter.submitList(
            if (query.isEmpty()) schools else schools.filter { it.name.contains(query, ignoreCase = true) }
        )
    }
}
