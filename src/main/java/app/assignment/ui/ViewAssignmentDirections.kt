/*
 * Navigation directions to the viewAssignment destination; the id is stored under "assignmentId",
 * the key ViewAssignmentFragmentArgs.fromBundle reads back.
 */
package app.assignment.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

data class ViewAssignmentDirections(val assignmentId: String) : NavDirections {

    override val actionId: Int
        get() = R.id.viewAssignment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("assignmentId", assignmentId)
        }

    override fun toString() = "ViewAssignment(assignmentId=$assignmentId)"
}
