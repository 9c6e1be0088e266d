/*
 * Carries the preview screen's one required argument, an AssignmentUI parcelable, to and from a
 * Bundle under the key "assignment".
 */
package app.assignment.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.AssignmentUI

/** The Google Classroom preview's argument: the assignment to show (required). */
data class PreviewGoogleClassroomFragmentArgs(val assignment: AssignmentUI) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("assignment", assignment) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewGoogleClassroomFragmentArgs {
            // The class loader is set before reading, so the parcelable's class can be found when
            // the bundle is unparcelled.
            bundle.classLoader = AssignmentUI::class.java.classLoader
            if (!bundle.containsKey("assignment")) {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            // A missing key and a stored null fail separately, and both throw
            // IllegalArgumentException, so a built Args always holds an assignment.
            @Suppress("DEPRECATION")
            val assignment = bundle.getParcelable<AssignmentUI>("assignment")
                ?: throw IllegalArgumentException("Argument \"assignment\" is marked as non-null but was passed a null value.")
            return PreviewGoogleClassroomFragmentArgs(assignment)
        }
    }
}
