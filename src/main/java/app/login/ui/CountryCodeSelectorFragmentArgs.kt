/*
 * Carries the country picker's navigation arguments, the list of countries and the preselected
 * one. fromBundle rebuilds them from a Bundle. It requires both keys to be present and both values
 * to be non-null, and throws IllegalArgumentException otherwise. hashCode and toString use the
 * array's contents.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import com.branelor.auth.login.ui.adapters.CountryCode
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Arrays

class CountryCodeSelectorFragmentArgs(
    val countries: Array<CountryCode>,
    val selectedCountry: CountryCode
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CountryCodeSelectorFragmentArgs) {
            return false
        }
        if (countries != other.countries) {
            return false
        }
        if (selectedCountry != other.selectedCountry) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, with a selectedCountry hash of 5 and an array hash of 2, the result is 5 +
        // 2 * 31 = 67.
        return selectedCountry.hashCode() + Arrays.hashCode(countries) * 31
    }

    override fun toString(): String {
        return "CountryCodeSelectorFragmentArgs(countries=" + Arrays.toString(countries) + ", selectedCountry=" + selectedCountry + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryCodeSelectorFragmentArgs {
            // The class loader is set before any read so that the stored CountryCode parcelables
            // can be unmarshalled with this app's classes.
            if (!bundle.apply { classLoader = CountryCodeSelectorFragmentArgs::class.java.classLoader }.containsKey("countries")) {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            val parcelableArray = bundle.getParcelableArray("countries")
            val codes: Array<CountryCode>?
            if (parcelableArray != null) {
                // getParcelableArray returns a Parcelable[], which cannot be cast to
                // Array<CountryCode> as a whole, so the elements are copied one by one into a
                // typed array.
                val list = ArrayList<CountryCode>(parcelableArray.size)
                for (parcelable in parcelableArray) {
                    // An element that is not a CountryCode throws ClassCastException here.
                    list.add(parcelable as CountryCode)
                }
                codes = list.toTypedArray()
            } else {
                codes = null
            }
            if (codes == null) {
                throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("selectedCountry")) {
                throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            }
            // This checks the CountryCode class itself, not the stored value; it fails only if the
            // class implements neither interface.
            if (!Parcelable::class.java.isAssignableFrom(CountryCode::class.java) &&
                !Serializable::class.java.isAssignableFrom(CountryCode::class.java)
            ) {
                throw UnsupportedOperationException(
                    CountryCode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // bundle.get reads the value however it was stored. A key that is present but holds
            // null reaches the null check below.
            val code = bundle.get("selectedCountry") as CountryCode?
            if (code == null) {
                throw IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.")
            }
            return CountryCodeSelectorFragmentArgs(codes, code)
        }
    }
}
