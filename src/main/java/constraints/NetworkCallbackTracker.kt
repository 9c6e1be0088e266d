/*
 * Routes network callbacks by type, and casts owner to the object that type expects. Type 0 logs
 * the event and pushes a freshly computed NetworkState into its Participant when a network is lost
 * or its capabilities change. Type 1 sets AppStartupState's loadingState to true when a network is
 * available and false when it is lost. Type 2 posts onConnectivityChanged(true or false) to a
 * ConnectivityListener through a Handler. Calls a type does not handle fall back to the base
 * NetworkCallback method. The exception is onLost, whose else branch posts false for every type
 * except 0 and 1.
 */
package constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.startup.AppStartupState
import com.bumptech.glide.manager.ConnectivityMonitor
import ui.SubmissionHistoryClickListener
import androidx.work.Logger as Logger2

class NetworkCallbackTracker(val type: Int, val owner: Any?) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (type) {
            1 -> {
                (owner as AppStartupState).loadingState.value = true
            }

            2 -> {
                SubmissionHistoryClickListener.getHandler().post(
                    Runnable { (owner as ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(true) }
                )
            }

            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (type) {

            0 -> {
                Logger2.get().debug(NetworkStateTracker.TAG, "Network connection lost")
                // owner must be the class that matches type; otherwise these casts throw
                // ClassCastException.
                val participant = owner as Participant
                participant.setState(NetworkStateTracker.getActiveNetworkState(participant.connectivityManager))
            }
            1 -> {
                (owner as AppStartupState).loadingState.value = false
            }

            else -> {
                SubmissionHistoryClickListener.getHandler().post(
                    Runnable { (owner as ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(false) }
                )
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (type) {
            0 -> {
                Logger2.get().debug(NetworkStateTracker.TAG, "Network capabilities changed: $capabilities")
                val participant = owner as Participant
                participant.setState(NetworkStateTracker.getActiveNetworkState(participant.connectivityManager))
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }

    }
}
