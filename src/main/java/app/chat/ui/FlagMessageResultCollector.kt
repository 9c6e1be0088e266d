package app.chat.ui

import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.chat.ui.MessagesThreadViewModel

/**
 * Receives the answer to a report of message [messageId]: the report screen learns the outcome
 * (FlagSuccess or FlagFailure) and its submit button is enabled again.
 */
class FlagMessageResultCollector(
    private val viewModel: MessagesThreadViewModel,
    private val messageId: String
) {
    suspend fun invoke(result: ValueSource<Any?>) {
        viewModel.reportStatus.postValue(if (result is LocalizedSuccess) FlagSuccess(messageId) else FlagFailure)
        viewModel.submittingReport.postValue(false)
    }
}
