/*
 * Builds TimezoneListFragment arguments from a navigation Bundle. The timeZone string is required,
 * and invalid input fails fast instead of falling back to a default.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs
import navargs.ArgUtils

/**
 * Typed navigation arguments for TimezoneListFragment.
 */
data class TimezoneListFragmentArgs(val timeZone: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimezoneListFragmentArgs {
            // A missing key throws IllegalArgumentException. A key that is present but holds null
            // fails requireNotNull, which throws the same exception type.
            if (!ArgUtils.hasArgument(bundle, "bundle", TimezoneListFragmentArgs::class.java, "timeZone")) {
                throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }
            val tz = bundle.getString("timeZone")
            requireNotNull(tz) { "Argument \"timeZone\" is marked as non-null but was passed a null value." }
            return TimezoneListFragmentArgs(tz)
        }
    }
}
