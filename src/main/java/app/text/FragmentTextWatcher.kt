/*
 * Feeds each edit of a search field into the country picker's search query; only afterTextChanged
 * acts.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher
import com.branelor.auth.login.ui.CountryCodeSelectorFragment

/**
 * Text watchers of search fields; kind 2 feeds the country picker's search query.
 */
class FragmentTextWatcher(
    private val kind: Int,
    private val owner: Any
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Kind is not checked. A null Editable sets the query to an empty string.
     */
    override fun afterTextChanged(s: Editable?) {
        (owner as CountryCodeSelectorFragment).viewModel.searchQuery.value = s?.toString().orEmpty()
    }
}
