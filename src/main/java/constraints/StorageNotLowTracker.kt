/*
 * Only defines a companion log tag, prefixed by WorkManager's Logger.
 */
package constraints

import androidx.work.Logger as Logger2

abstract class StorageNotLowTracker {
    companion object {
        val TAG = Logger2.tagWithPrefix("StorageNotLowTracker")
    }
}
