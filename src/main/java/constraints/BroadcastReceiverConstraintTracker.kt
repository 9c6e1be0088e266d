/*
 * Base for constraint trackers that take their state from system broadcasts. startTracking
 * registers one receiver with the application context, using the subclass's filter. Each broadcast
 * goes to onBroadcastReceived. stopTracking unregisters the receiver, and
 * BaseConstraintTracker.removeListener calls it once the last listener is gone.
 */
package constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Logger as Logger2

abstract class BroadcastReceiverConstraintTracker(
    context: Context,
    taskExecutor: androidx.work.impl.utils.taskexecutor.TaskExecutor
) :
    constraints.BaseConstraintTracker(context, taskExecutor) {
    /**
     * The same receiver object must be passed to register and unregister; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    val receiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = onBroadcastReceived(intent)
    }
    abstract fun getIntentFilter(): IntentFilter?

    abstract fun onBroadcastReceived(intent: Intent?)

    override fun startTracking() {
        Logger2.get()
            .debug(
                constraints.BroadcastReceiverTrackerTag.TAG,
                javaClass.simpleName + ": registering receiver"
            )
        appContext.registerReceiver(receiver, getIntentFilter())
    }

    override fun stopTracking() {
        Logger2.get()
            .debug(
                constraints.BroadcastReceiverTrackerTag.TAG,
                javaClass.simpleName + ": unregistering receiver"
            )
        appContext.unregisterReceiver(receiver)
    }
}
