/*
 * Navigation direction from a thread screen into the assignment submission graph, passing one
 * assignment id under "assignmentId". Equality and hashing depend only on that id.
 */
package app.chat.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

class ThreadAssignmentAction(
    val assignmentId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_threadFragment_to_submit_assignment_nav_graph

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read of arguments, so callers never share one
            // instance.
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadAssignmentAction) return false
        if (this.assignmentId != other.assignmentId) return false
        return true
    }
    override fun hashCode(): Int {
        return assignmentId.hashCode()
    }
    override fun toString(): String {
        return "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=${assignmentId})"
    }
}
