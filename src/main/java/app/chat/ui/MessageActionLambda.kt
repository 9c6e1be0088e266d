/*
 * Wraps a failed-message action as a no-argument function: actionType 0 sends the message again,
 * and any other value retries it.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadFragment

class MessageActionLambda(private val fragment: MessagesThreadFragment, private val messageHolder: MessageActionEvent, private val actionType: Int) :
    Function0<Unit> {
    override operator fun invoke() = handleAction()
    private fun handleAction() {
        when (actionType) {
            // messageHolder must be a FailedMessageEvent, because both branches cast it.
            0 -> fragment.getThreadViewModel().sendMessage((messageHolder as FailedMessageEvent).message)
            else -> fragment.getThreadViewModel().retryMessage((messageHolder as FailedMessageEvent).message)
        }

    }
}
