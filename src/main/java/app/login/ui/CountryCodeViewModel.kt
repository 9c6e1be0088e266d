package app.login.ui

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow

class CountryCodeViewModel(
    initialCountryCode: CountryCode,
    val countries: List<CountryCode>
) : ViewModel() {
    /**
     * Starts at the passed country; countriesState holds the full list given at construction.
     */
    val selectedCountry: MutableStateFlow<CountryCode> = MutableStateFlow(initialCountryCode)
    val countriesState: MutableStateFlow<List<CountryCode>> = MutableStateFlow(countries)
}
