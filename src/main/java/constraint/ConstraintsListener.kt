package constraint

import androidx.work.impl.model.WorkSpec

/**
 * Receives the work specs of a constraint controller when its tracker's state changes.
 */
interface ConstraintsListener {
    val lock: Any
    val callback: Callback?

    fun notifyMatched(workSpecs: List<WorkSpec>)

    fun areAllConstraintsMet(workSpecId: String): Boolean

    interface Callback {
        fun onAllConstraintsMet(workSpecs: List<WorkSpec>)
    }
}
