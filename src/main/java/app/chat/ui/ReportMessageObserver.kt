/*
 * Observes a value whose meaning is fixed by type. Type 1 reacts to a ChatStatus from flagging:
 * FlagSuccess asks the view model to navigate back to the thread with the success flag set, and
 * FlagFailure shows an error on the root view. Every other type passes a Boolean on to the submit
 * button.
 */
package app.chat.ui

import app.core.coroutines.showMessage
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.bralario.R

class ReportMessageObserver(private val type: Int, private val fragment: ReportMessageFragment) :
    (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (type) {
            // The cast throws if the value is null or not a Boolean.
            0 -> updateSubmitButton(value as Boolean)

            1 -> {
                val result = value as ChatStatus
                val fragment = fragment
                if (result is FlagSuccess) {
                    fragment.messagesViewModel.navigate(
                        ReportMessageToThreadAction(
                            fragment.navArgs.value.thread,
                            true,
                            null,
                            null,
                            null
                        )
                    )
                } else if (result == FlagFailure) {
                    fragment.binding.root.showMessage(
                        fragment.getString(R.string.flag_message_error),
                        true
                    )
                }
            }

            else -> updateSubmitButton(value as Boolean)
        }
    }

    /**
     * With type 0, the flag picks the label, and true shows the submitting text. Any other type
     * uses the flag to enable or disable the button.
     */
    private fun updateSubmitButton(b: Boolean) {
        when (type) {
            0 -> {
                if (b)
                    fragment.binding.submitButton
                        .setText(fragment.getString(R.string.submitting_report))
                else fragment.binding.submitButton
                    .setText(fragment.getString(R.string.submit_report))
            }
            else -> fragment.binding.submitButton.isEnabled = b
        }
    }
}
