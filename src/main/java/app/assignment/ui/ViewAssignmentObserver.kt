/*
 * Reacts to observed values for the assignment screen, choosing the reaction by codeIndex, which
 * is fixed when the observer is built. Each code casts the incoming value to its own expected
 * type, so a value of the wrong type throws ClassCastException. Codes 3 and 7 go through
 * onCodeChanged, and codes 4, 5 and any code above 7 go through onFlagChanged. Both helpers switch
 * on codeIndex again to pick their branch.
 */
package app.assignment.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.attachments.openAttachment
import app.core.extensions.dismissKeyboard
import app.core.extensions.showConfirmationDialog
import app.core.extensions.showSnackbar
import app.flags.OneShotValue
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.branelor.bralario.R
import kotlinx.coroutines.launch

class ViewAssignmentObserver(
  private val viewAssignmentFragment: ViewAssignmentFragment,
  private val codeIndex: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (codeIndex) {
      0 ->
        (value as List<Nothing>).let { attachments ->
          viewAssignmentFragment.adapter.submitList(attachments)
        }
      // Code 1 reads WorkInfo updates: FAILED calls showLoading, SUCCEEDED launches
      // refreshSubmissions in the view model's scope, and other states do nothing.
      1 ->
        (value as WorkInfo).let { workInfo ->
          if (workInfo.state == WorkInfo.State.FAILED) {
            viewAssignmentFragment.submitViewModel.showLoading()
          }
          if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            viewAssignmentFragment.submitViewModel.viewModelScope.launch {
              viewAssignmentFragment.submitViewModel.refreshSubmissions()
            }
          }
        }
      // Code 2 skips a null value; the error snackbar shows and both bottom buttons are re-enabled
      // only when take() returns true.
      2 ->
        (value as OneShotValue<*>?)?.also {
          if (it.take() == true) {
            viewAssignmentFragment.binding.root.showSnackbar(
              viewAssignmentFragment.getString(R.string.error_banner_content),
              isError = true
            )
            viewAssignmentFragment.binding.bottomBar.buttons.apply {
              primaryButton.isEnabled = true
              secondaryButton.isEnabled = true
            }
          }
        }
      3 ->
        onCodeChanged(value as Int?)
      4 ->
        onFlagChanged(value as Boolean?)
      5 ->
        onFlagChanged(value as Boolean?)
      6 ->
        (value as AssignmentUI).also { assignmentUI ->
          with(viewAssignmentFragment) {
            // An empty id hides the whole root view.
            binding.root.visibility =
              if (assignmentUI.id.isEmpty()) View.GONE else View.VISIBLE
            binding.submissionContent.text = assignmentUI.submission.content.content.ifEmpty {
              getString(R.string.empty_submission_text_placeholder)
            }
            // The format string gets the grade first, then maxPoints.
            binding.gradeText.text = String.format(
              getString(R.string.submission_grade),
              assignmentUI.submission.grade,
              assignmentUI.maxPoints
            )
            binding.feedbackText.text = assignmentUI.submission.feedback
            binding.attachmentsList.setAttachments(assignmentUI.attachments)
            // The files handed in fill the submission's list.
            submitViewModel.recipientsState.value = assignmentUI.submission.content.attachments
          }
        }
      7 -> onCodeChanged(value as Int?)
      else ->
        onFlagChanged(value as Boolean?)
    }
  }

  private fun onFlagChanged(flag: Boolean?) {
    when (codeIndex) {
      4 -> {
        viewAssignmentFragment.binding.uploadIndicator.visibility =
          if (flag!!) View.VISIBLE else View.GONE
      }
      5 -> {
        // On true, the dialog gets navigator code 0, which uploads attachments and navigates up;
        // the return keeps the direct navigateUp below from also running.
        if (flag!!) {
          showConfirmationDialog(
            viewAssignmentFragment.requireContext(),
            R.string.create_exit_title,
            R.string.create_exit_message,
            ViewAssignmentNavigator(viewAssignmentFragment, 0)
          )
          return
        }
        viewAssignmentFragment.findNavController().navigateUp()
      }
      else -> {
        // Codes above 7 dismiss the keyboard for true and false alike, and only null does nothing.
        flag?.also {
          viewAssignmentFragment.binding.root.dismissKeyboard()
        }
      }
    }
  }

  private fun onCodeChanged(index: Int?) {
    when (codeIndex) {
      3 -> {
        // Code 3 opens the attachment at index from recipientsFlow, or from an empty list when
        // that is null, and then resets the selected index to NO_POSITION.
        if (index != RecyclerView.NO_POSITION) {
          viewAssignmentFragment.binding.root.findNavController().openAttachment(
            viewAssignmentFragment.submitViewModel.recipientsFlow.value ?: emptyList(),
            index!!
          )
          viewAssignmentFragment.submitViewModel.mutableSelectedIndex.value = RecyclerView.NO_POSITION
        }
      }
      else ->
        viewAssignmentFragment.binding.root.showSnackbar(index!!, isError = true)
    }
  }
}
