/*
 * One controller class serves five constraint kinds, chosen by the kind number: 0 battery not low,
 * 1 storage not low, 2 connected network, 3 unmetered network, and any other value device idle.
 * isConstrained selects specs by the matching constraint. isValueSatisfied reads the tracker value
 * as a NetworkState for kinds 2 and 3 and as a Boolean otherwise.
 */
package work.constraints

import android.os.Build
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import constraints.BaseConstraintTracker
import constraints.BroadcastReceiverConstraintTracker as ConstraintTrackerBase
import androidx.work.NetworkType

internal class FlexibleConstraintController constructor(
    tracker: BaseConstraintTracker,
    val kind: Int
) : ConstraintController(tracker) {

    /**
     * A broadcast receiver tracker gets the storage kind.
     */
    constructor(tracker: ConstraintTrackerBase) : this(tracker, 1)

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return when (kind) {
            0 -> workSpec.constraints.requiresBatteryNotLow()
            1 -> workSpec.constraints.requiresStorageNotLow()
            2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
            3 -> {
                val networkType = workSpec.constraints.requiredNetworkType
                // Temporarily unmetered also counts on API 30 and later.
                networkType == NetworkType.UNMETERED ||
                        (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)
            }
            else -> workSpec.constraints.requiresDeviceIdle()
        }
    }

    override fun isValueSatisfied(value: Any): Boolean {
        return when (kind) {
            // For the Boolean kinds the result is true when the tracker reports false.
            2, 3 -> isNetworkSatisfied(value as NetworkState)
            else -> !(value as Boolean)
        }
    }

    fun isNetworkSatisfied(value: NetworkState): Boolean {
        return when (kind) {
            // Kind 2 returns true unless connected, and on API 26+ also validated. Kind 3 returns
            // true unless connected and unmetered, so a connected metered network gives true.
            2 -> !if (Build.VERSION.SDK_INT >= 26) value.isConnected && value.isValidated else value.isConnected
            else -> !(value.isConnected && !value.isMetered)
        }
    }
}
