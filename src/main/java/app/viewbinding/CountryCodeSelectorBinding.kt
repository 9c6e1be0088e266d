package app.viewbinding

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of country_code_selector_dialog_fragment, looked up by CountryCodeSelectorFragment. */
class CountryCodeSelectorBinding(
    val root: NestedScrollView,
    val cancelBtn: MaterialButton,
    val countriesRv: RecyclerView,
    val countryCodeSelector: LinearLayout,
    val searchContainer: TextInputLayout,
    val etSearch: TextInputEditText,
)
