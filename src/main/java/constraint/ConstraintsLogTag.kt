/*
 * Log tag of the work constraints tracker, with WorkManager's prefix.
 */
package constraint

import androidx.work.Logger

object ConstraintsLogTag {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
