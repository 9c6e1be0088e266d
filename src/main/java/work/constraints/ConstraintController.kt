/*
 * Keeps the work specs that depend on one constraint and reports the tracker's state for them to a
 * listener. setWorkSpecs filters the given specs with isConstrained. It then registers this
 * controller with the shared tracker, or asks the tracker to drop it when nothing matched. The
 * first registration reads the tracker's initial state and starts tracking. notifyState turns a
 * state into one of two listener calls, chosen by isValueSatisfied, which subclasses implement.
 */
package work.constraints

import constraint.ConstraintsListener
import constraint.ConstraintsLogTag
import androidx.work.impl.model.WorkSpec
import constraints.BaseConstraintTracker
import constraints.ConstraintTrackerTag
import androidx.work.Logger as Logger2

abstract class ConstraintController(val tracker: BaseConstraintTracker) {

    /**
     * Rebuilt on each setWorkSpecs call; matchingIds holds the ids of the same specs in the same
     * order.
     */
    val matchingWorkSpecs = ArrayList<WorkSpec>()
    val matchingIds = ArrayList<String>()
    var listener: ConstraintsListener? = null
    /**
     * The tracker value taken when this controller registered; null until then.
     */
    var currentState: Any? = null

    abstract fun isConstrained(workSpec: WorkSpec): Boolean
    /**
     * A true result, or a null state, sends every matching spec to notifyMatched; false forwards
     * only the specs the listener reports as fully met.
     */
    abstract fun isValueSatisfied(value: Any): Boolean

    fun setWorkSpecs(workSpecs: Collection<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingIds.clear()
        val matchingWorkSpecs = matchingWorkSpecs
        for (obj in workSpecs) {
            if (isConstrained(obj)) {
                matchingWorkSpecs.add(obj)
            }
        }
        for (workSpec in matchingWorkSpecs) {
            matchingIds.add(workSpec.id)
        }
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            // register with the tracker; the first listener reads the initial state and starts tracking
            synchronized(tracker.lock) {
                // add returns false when this controller is already registered, so re-registering
                // skips initialisation and the notification inside.
                if (tracker.listeners.add(this)) {
                    // The tracker's lock covers the listener count and currentValue together, so
                    // only one registration reads the initial state and starts tracking.
                    if (tracker.listeners.size == 1) {
                        tracker.currentValue = tracker.getState()
                        Logger2.get().debug(
                            ConstraintTrackerTag.TAG,
                            "${tracker.javaClass.simpleName}: initial state = ${tracker.currentValue}"
                        )
                        tracker.startTracking()
                    }
                    currentState = tracker.currentValue
                    notifyState(listener, currentState)
                }
            }
        }
        // notifyState returns at once for an empty set, so this reports only when specs matched; a
        // newly registered controller is notified twice.
        notifyState(listener, currentState)
    }

    fun notifyState(listener: ConstraintsListener?, state: Any?) {
        if (matchingWorkSpecs.isEmpty() || listener == null) {
            return
        }
        if (state == null || isValueSatisfied(state)) {
            listener.notifyMatched(matchingWorkSpecs)
        } else {
            // pass on the work specs whose constraints are all met
            synchronized(listener.lock) {
                // The listener's lock is held while each spec is checked and while its callback
                // runs.
                val metWorkSpecs = ArrayList<WorkSpec>()
                for (workSpec in matchingWorkSpecs) {
                    if (listener.areAllConstraintsMet(workSpec.id)) {
                        metWorkSpecs.add(workSpec)
                    }
                }
                for (workSpec in metWorkSpecs) {
                    Logger2.get().debug(ConstraintsLogTag.TAG, "Constraints met for $workSpec")
                }
                listener.callback?.onAllConstraintsMet(metWorkSpecs)
            }
        }
    }
}
