package availability

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight

/** Tells whether Google Play services of at least a version is available (0) or why not. */
interface AvailabilityChecker {
    fun check(context: Context, minVersion: Int): Int
}

class DefaultAvailabilityChecker : AvailabilityChecker {
    override fun check(context: Context, minVersion: Int): Int =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion)

    companion object {
        @JvmField
        val INSTANCE = DefaultAvailabilityChecker()
    }
}
