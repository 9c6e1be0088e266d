/*
 * Routes a click on a message view by a numeric action code. Code 0, and any unknown code, opens
 * the message options. Code 1 dispatches an assignment action. Code 2 resends the message on the
 * view model's IO scope.
 */
package app.chat.adapters

import android.view.View
import app.chat.ui.SendMessageCoroutine2
import app.chat.ui.ThreadAssignmentAction
import kotlinx.coroutines.Dispatchers
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MessageClickListener(
    val adapter: MessagesThreadAdapter,
    val message: MessageUI,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> adapter.onMessageOptionsClicked(message)
            // Precondition: action 1 is only valid when the message's association is an
            // AssignmentUI, because otherwise this cast throws.
            1 -> adapter.viewModel.dispatch(ThreadAssignmentAction((message.associationUI as AssociationUI.AssignmentUI).id))
            2 -> {
                // Launch the send coroutine in the view model's scope
                val viewModel = adapter.viewModel
                // Because the work is launched in viewModelScope, it is cancelled when the view
                // model is cleared, not when this view is.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SendMessageCoroutine2(viewModel, message, null))
            }
            else -> adapter.onMessageOptionsClicked(message)
        }
    }
}
