package submission

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

/** Opens the submit screen (the submit-assignment graph) for the assignment with [assignmentId]. */
data class SubmitAssignmentDirections(val assignmentId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.submit_assignment_nav_graph

    override val arguments: Bundle
        get() = Bundle().apply { putString("assignmentId", assignmentId) }
}
