/*
 * Carries the assignment id in a Bundle under the key assignmentId: toBundle writes it, and
 * fromBundle reads it back, rejecting a bundle without the key or with a null value.
 */
package assignment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The submit screen's argument: the assignment to hand in (required). */
data class SubmitAssignmentFragmentArgs(val assignmentId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("assignmentId", assignmentId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentFragmentArgs {
            // The class loader is set before any read so that the bundle's values can be
            // unparceled with this app's classes.
            bundle.classLoader = SubmitAssignmentFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("assignmentId")) {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }
            val assignmentId = bundle.getString("assignmentId")
                ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
            return SubmitAssignmentFragmentArgs(assignmentId)
        }
    }
}
