/*
 * Controls the work specs that require a network that is not roaming, judged from the tracker's
 * NetworkState.
 */
package work.constraints

import android.os.Build
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import constraints.BaseConstraintTracker
import androidx.work.Logger as Logger2
import androidx.work.NetworkType

internal class NetworkNotRoamingController(tracker: BaseConstraintTracker) :
    ConstraintController(tracker) {

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    /**
     * Returns true, so the base class sends the specs to notifyMatched, when disconnected or, on
     * API 24 and later, connected while roaming; otherwise false.
     */
    override fun isValueSatisfied(value: Any): Boolean {
        val networkState: NetworkState = value as NetworkState
        // Below API 24 roaming is not checked, so any connection gives false, and the debug line
        // is logged on each call.
        if (Build.VERSION.SDK_INT < 24) {
            Logger2.get().debug(NetworkNotRoamingController.TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.")
            if (!networkState.isConnected) {
                return true
            }
        } else if (!networkState.isConnected || !networkState.isNotRoaming) {
            return true
        }
        return false
    }

    companion object {
        /**
         * Built once with the companion; tagWithPrefix adds WorkManager's log tag prefix.
         */
        val TAG: String = Logger2.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
