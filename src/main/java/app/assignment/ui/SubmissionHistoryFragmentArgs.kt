/*
 * Rebuilds the history screen's arguments, a submission and a due date text, from a navigation
 * bundle. It checks the submission first and then the due date, and throws if either is missing or
 * null.
 */
package app.assignment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable
import util.ArgUtils

data class SubmissionHistoryFragmentArgs @JvmOverloads constructor(
    val submission: SubmissionUI,
    val assignmentDueDate: String

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
            // A missing submission key fails here before the due date is looked at, so a bundle
            // lacking both reports the submission.
            if (!ArgUtils.hasArgument(bundle, "bundle", SubmissionHistoryFragmentArgs::class.java, "submission")) {
                throw IllegalArgumentException(
                    "Required argument \"submission\" is missing and does not have an android:defaultValue"
                )
            }
            val submission: SubmissionUI?
            submission = if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
                Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)
            ) {
                bundle["submission"] as SubmissionUI?
            } else {
                throw UnsupportedOperationException(
                    SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            requireNotNull(submission) {
                "Argument \"submission\" is marked as non-null but was passed a null value."
            }
            // A present key holding null fails in requireNotNull, and an absent key fails in the
            // else arm; both throw IllegalArgumentException.
            if (bundle.containsKey("assignmentDueDate")) {
                val assignmentDueDate = bundle.getString("assignmentDueDate")
                
                requireNotNull(assignmentDueDate)  {
                    "Argument \"assignmentDueDate\" is marked as non-null but was passed a null value."
                }

                return SubmissionHistoryFragmentArgs(
                    submission,
                        assignmentDueDate

                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue"
                )
            }
        }
    }
}
