/*
 * Holds the picker's state: the selected country, the full country list and the search text. The
 * list and the search text are combined into a filtered list that is recomputed whenever either
 * flow emits.
 */
package app.login.ui

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class CountryCodeViewModel(
    initialCountryCode: CountryCode,
    val countries: List<CountryCode>
) : ViewModel() {
    val selectedCountry: MutableStateFlow<CountryCode> = MutableStateFlow(initialCountryCode)
    val countriesState: MutableStateFlow<List<CountryCode>> = MutableStateFlow(countries)

    /** The text typed in the search field. */
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    /** The countries whose name, code or dialling code contains the search text. */
    val filteredCountries: Flow<List<CountryCode>> = combine(countriesState, searchQuery) { list, query ->
        val text = query.trim()
        // A blank or whitespace-only query returns the whole list.
        if (text.isEmpty()) list
        else list.filter {
            // The name and the code match without regard to case, and the number as a plain
            // substring. For example, " 44 " trims to "44" and keeps every entry whose
            // countryCodeNumber contains "44".
            it.name.contains(text, ignoreCase = true) || it.countryCode.contains(text, ignoreCase = true) ||
                it.countryCodeNumber.contains(text)
        }
    }
}
