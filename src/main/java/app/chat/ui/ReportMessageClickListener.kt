package app.chat.ui

import android.view.View
import com.branelor.chat.ui.ReportMessageFragment

/**
 * When type is 0, the click flags the draft's message. Any other value calls
 * qm.g1_2.m(fragment).o() instead.
 */
class ReportMessageClickListener(private val type: Int, private val fragment: ReportMessageFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewModel = fragment.messagesViewModel
                val messageId = fragment.reportDraft.messageId
                // Ignore the click while a report is already being submitted
                if (!qm.g1_2.B(viewModel.isSubmittingReport.d() as Boolean?)) {
                    // Marked before the flag flow starts. FlagMessageResultCollector then receives
                    // this messageId's outcome.
                    viewModel.submittingReport.k(true)
                    val flagFlow = viewModel.messagesThreadRepository.flagMessage(messageId)
                    com.bumptech.glide.c_2.c0(
                        com.bumptech.glide.c_2.i0(
                            FlagMessageResultCollector(viewModel, messageId)::invoke,
                            flagFlow
                        ),
                        qm.g1_2.t(viewModel)
                    )
                }
            }
            else -> qm.g1_2.m(fragment).o()
        }
    }
}
