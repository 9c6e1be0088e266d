/*
 * Handles taps on attachment rows in two modes chosen by index, casting extra and item to match.
 * Index 0 opens AttachmentViewerFragment through the tapped holder's navigation controller,
 * passing the adapter's whole list and the position. Any other index removes item from the form
 * view model's attachments stored under position, then saves through updateAnswers.
 */
package app.attachments

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.attachment.AttachmentUI
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import forms.ui.AttachmentListAdapter
import kotlinx.coroutines.launch

class AttachmentClickListener(val extra: Any, val item: Any, val position: Int, val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // If index and the argument types don't match, these casts throw
                // ClassCastException.
                val holder = extra as AttachmentViewHolder
                val navController = holder.binding.root.findNavController()
                AttachmentViewerFragment.openAttachment(
                    navController,
                    (item as AttachmentAdapter).attachments,
                    position
                )
            }
            else -> {
                val adapter = extra as AttachmentListAdapter
                val attachmentUI = item as AttachmentUI
                val viewModel: FormV2DetailsViewModel = adapter.viewModel

                viewModel.run {
                    // Copies the stored list, or starts empty, so the stored value is replaced
                    // rather than edited in place.
                    val attachmentList = ArrayList<AttachmentUI>()
                    // Get all attachments associated with the question
                    attachmentList.addAll(answers.attachments[position] ?: emptyList())

                    if (attachmentList.contains(attachmentUI)) {
                        attachmentList.remove(attachmentUI)
                    }

                    answers.attachments[position] = attachmentList
                    viewModelScope.launch {
                        updateAnswers(position)
                    }
                }
            }
        }

    }
}
