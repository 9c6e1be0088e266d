/*
 * Emits the given thread to currentThread without the participant whose id equals
 * currentRoom.userId; its other fields are unchanged.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI

suspend fun removeSelfFromParticipants(viewModel: MessagesThreadViewModel, thread: ThreadUI) = with(viewModel) {
    currentThread.emit(thread.copy(participants = thread.participants.filterNot { it.id == currentRoom.userId }))
}
