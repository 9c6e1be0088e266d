package app.login.ui

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import ev.d2_2
import ev.p1_2

class CountryCodeViewModel(
    initialCountryCode: CountryCode,
    val countries: List<CountryCode>
) : ViewModel() {
    /**
     * Starts at the passed country; countriesState holds the full list given at construction.
     */
    val selectedCountry: d2_2 = p1_2.c(initialCountryCode)
    val countriesState: d2_2 = p1_2.c(countries)
}
