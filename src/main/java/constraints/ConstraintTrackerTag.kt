/*
 * Only holds a WorkManager log tag made with Logger.tagWithPrefix.
 */
package constraints

import androidx.work.Logger as Logger2

abstract class ConstraintTrackerTag {
    companion object {
        val TAG = Logger2.tagWithPrefix("ConstraintTracker")
    }
}
