/*
 * Only holds a WorkManager log tag built by Logger.tagWithPrefix.
 */
package constraints

import androidx.work.Logger as Logger2

abstract class BatteryChargingTracker {
    companion object {
        val TAG = Logger2.tagWithPrefix("BatteryChrgTracker")
    }
}
