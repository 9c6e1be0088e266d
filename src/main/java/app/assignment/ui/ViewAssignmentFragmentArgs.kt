/*
 * Rebuilds the assignment id argument from a navigation Bundle and is the counterpart of
 * ViewAssignmentDirections. fromBundle returns only when the key is present with a non-null
 * string; otherwise it throws IllegalArgumentException.
 */
package app.assignment.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewAssignmentFragmentArgs(val assignmentId: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
            bundle.classLoader = ViewAssignmentFragmentArgs::class.java.classLoader
            val __assignmentId: String
            // Checking the key first separates a missing argument from one explicitly set to null,
            // each with its own message.
            if (bundle.containsKey("assignmentId")) {
                __assignmentId = bundle.getString("assignmentId")
                    ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }

            return ViewAssignmentFragmentArgs(__assignmentId)
        }
    }
}
