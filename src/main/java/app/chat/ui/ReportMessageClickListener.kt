package app.chat.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.ReportMessageFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * When type is 0, the click flags the draft's message. Any other value calls
 * fragment.findNavController().navigateUp() instead.
 */
class ReportMessageClickListener(private val type: Int, private val fragment: ReportMessageFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewModel = fragment.messagesViewModel
                val messageId = fragment.reportDraft.id
                // Ignore the click while a report is already being submitted
                if ((viewModel.isSubmittingReport.value as Boolean?) != true) {
                    // Marked before the flag flow starts. FlagMessageResultCollector then receives
                    // this messageId's outcome.
                    viewModel.submittingReport.value = true
                    val flagFlow = viewModel.messagesThreadRepository.flagMessage(messageId, fragment.reportDraft.reasonType)
                    flagFlow.onEach(
                        FlagMessageResultCollector(viewModel, messageId)::invoke,
                    ).launchIn(viewModel.viewModelScope)
                }
            }
            else -> fragment.findNavController().navigateUp()
        }
    }
}
