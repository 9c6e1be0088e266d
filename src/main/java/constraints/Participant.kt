/*
 * Tracks network state by registering a default-network callback with the system connectivity
 * service while tracking is on. It reads the current state from the active network whenever asked.
 */
package constraints

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * Network state tracker for API 24 and above: follows the default network through a callback.
 */
class Participant(context: Context, taskExecutor: TaskExecutor) :
    BaseConstraintTracker(context, taskExecutor) {

    val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * One callback instance lasts for the tracker's lifetime, so stopTracking unregisters the same
     * object that startTracking registered.
     */
    private val networkCallback = NetworkCallbackTracker(0, this)

    /**
     * Read on demand from the connectivity manager, not cached from callback events.
     */
    override fun getState(): Any? = NetworkStateTracker.getActiveNetworkState(connectivityManager)

    override fun startTracking() {
        // Registration errors are logged and swallowed, so tracking simply does not start.
        try {
            Logger.get().debug(NetworkStateTracker.TAG, "Registering network callback")
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get().error(NetworkStateTracker.TAG, "Received exception while registering network callback", e)
        } catch (e: SecurityException) {
            Logger.get().error(NetworkStateTracker.TAG, "Received exception while registering network callback", e)
        }
    }

    override fun stopTracking() {
        // Unregistering a callback that is not registered throws IllegalArgumentException. It is
        // logged here, so stopping after a failed start does not throw.
        try {
            Logger.get().debug(NetworkStateTracker.TAG, "Unregistering network callback")
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get().error(NetworkStateTracker.TAG, "Received exception while unregistering network callback", e)
        } catch (e: SecurityException) {
            Logger.get().error(NetworkStateTracker.TAG, "Received exception while unregistering network callback", e)
        }
    }
}
