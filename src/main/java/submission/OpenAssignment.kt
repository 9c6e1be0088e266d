package submission

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.bralario.R

/**
 * Opens the read-only preview of a Google Classroom [assignment] (argument "assignment", an
 * AssignmentUI of the submit screen).
 */
data class OpenAssignment(val assignment: Parcelable) : NavDirections {
    override val actionId: Int
        get() = R.id.openAssignment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("assignment", assignment) }
}
