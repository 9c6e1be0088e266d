package login

// The country code list of the phone sign-in, which hands a tapped country to onCountrySelected.
typealias CountryPicker = app.login.CountryCodeAdapter
