/*
 * Holds the log tag used by BroadcastReceiverConstraintTracker's register and unregister debug
 * messages.
 */
package constraints

import androidx.work.Logger as Logger2

abstract class BroadcastReceiverTrackerTag {
    companion object {
        val TAG = Logger2.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
