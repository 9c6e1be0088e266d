/*
 * Controls the work specs that require a metered network, judged from the tracker's NetworkState.
 */
package work.constraints

import android.os.Build
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import constraints.BaseConstraintTracker
import androidx.work.Logger as Logger2
import androidx.work.NetworkType

internal class NetworkMeteredController(tracker: BaseConstraintTracker) :
    ConstraintController(tracker) {

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    /**
     * Returns true, so the base class sends all matching specs to notifyMatched, when the network
     * does not fit: disconnected, or on API 26+ connected but unmetered.
     */
    override fun isValueSatisfied(value: Any): Boolean {
        val networkState: NetworkState = value as NetworkState
        // Before API 26 metering is not checked, so any connection gives false, and the debug line
        // is logged on every call.
        if (Build.VERSION.SDK_INT < 26) {
            Logger2.get().debug(NetworkMeteredController.TAG, "Metered network constraint is not supported before API 26, only checking for connected state.")
            if (!networkState.isConnected) {
                return true
            }
        } else if (!networkState.isConnected || !networkState.isMetered) {
            return true
        }
        return false
    }

    companion object {
        /**
         * Built once with the companion; tagWithPrefix adds WorkManager's log tag prefix.
         */
        val TAG: String = Logger2.tagWithPrefix("NetworkMeteredCtrlr")
    }

}
