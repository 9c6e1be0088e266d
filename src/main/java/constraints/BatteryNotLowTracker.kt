/*
 * Only defines a companion log tag, prefixed through WorkManager's Logger.
 */
package constraints

import androidx.work.Logger as Logger2

abstract class BatteryNotLowTracker {
    companion object {
        val TAG = Logger2.tagWithPrefix("BatteryNotLowTracker")
    }
}
