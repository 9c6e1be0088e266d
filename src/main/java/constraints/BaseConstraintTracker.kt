package constraints

import android.content.Context

/**
 * A base tracker class for all system constraint trackers.
 */
abstract class BaseConstraintTracker(
    context: Context,
    val taskExecutor: androidx.work.impl.utils.taskexecutor.TaskExecutor
) {
    val appContext: Context = context.applicationContext
    val lock = Any()
    /**
     * Guarded by lock; insertion order is kept when the set is copied for notification.
     */
    val listeners: MutableSet<work.constraints.ConstraintController> = LinkedHashSet()
    var currentValue: Any? = null
    abstract fun getState(): Any?

    /**
     * Remove a [work.constraints.ConstraintController] when constraint state change metrics are no longer
     * needed.
     * Stops tracking if there are no more [work.constraints.ConstraintController]s.
     *
     * @param listener to remove.
     */
    fun removeListener(listener: work.constraints.ConstraintController) {
        synchronized(lock) {
            // Tracking stops only when the last listener leaves; removing an unknown listener
            // changes nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking()
            }
        }
    }

    /**
     * Sets the current state and notifies any of the listeners if the state has changed.
     *
     * @param newState The new state.
     */
    fun setState(newState: Any?) {
        synchronized(lock) {
            // A null current value never counts as unchanged, so the first state always notifies.
            if (currentValue != null && currentValue == newState) {
                return
            }
            currentValue = newState
            // Snapshot taken under the lock, so later add or remove calls do not affect this
            // dispatch.
            val listenersList: List<work.constraints.ConstraintController> = ArrayList(
                listeners
            )
            taskExecutor.mainThreadExecutor.execute(
                app.tasks.TaskRunnable(
                    11,
                    listenersList, this
                )
            )
        }
    }

    /**
     * Starts tracking.
     */
    abstract fun startTracking()

    /**
     * Stops tracking.
     */
    abstract fun stopTracking()
}
