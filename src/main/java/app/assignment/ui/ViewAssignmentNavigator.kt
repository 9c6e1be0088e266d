/*
 * Callable that acts by fragCode: code 0 starts the attachment upload, navigates up and returns
 * Unit, while any other code returns the WorkManager for the fragment's context.
 */
package app.assignment.ui

import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.branelor.submit.assignment.ViewAssignmentFragment

class ViewAssignmentNavigator(val viewAssignmentFragment: ViewAssignmentFragment, val fragCode: Int) :
  () -> Any {

  override fun invoke(): Any {
    return when(fragCode){
      0 -> {
        viewAssignmentFragment.submitViewModel.uploadAttachments()
        viewAssignmentFragment.findNavController().navigateUp()
        Unit
      }
      else -> {
        WorkManager.getInstance(viewAssignmentFragment.requireContext())
      }
    }
  }
}
