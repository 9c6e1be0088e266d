/*
 * Navigation directions for the viewSubmissionHistory action, carrying a submission and a due date
 * string in a Bundle that is rebuilt on each read of arguments.
 */
package app.assignment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.bralario.R
import java.io.Serializable

data class ViewSubmissionHistory(
  val submission: SubmissionUI,
  val assignmentDueDate: String
) : NavDirections {

  override val actionId: Int get() = R.id.viewSubmissionHistory

  override val arguments: Bundle get() {
    val result = Bundle()
    // The check is on the SubmissionUI class: Parcelable is used first, Serializable is the
    // fallback, and a class that is neither throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
      result.putParcelable("submission", this.submission as Parcelable)
    } else {
      if (!Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) throw UnsupportedOperationException(
        SubmissionUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
      )
      result.putSerializable("submission", this.submission as Serializable)
    }
    result.putString("assignmentDueDate", this.assignmentDueDate)
    return result
  }
}
