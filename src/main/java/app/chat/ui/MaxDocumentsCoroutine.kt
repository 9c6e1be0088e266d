/*
 * Emits the maximum-documents message resource, wrapped in a OneShotValue, into the view model's
 * participantsState.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.bralario.R
import app.flags.OneShotValue

internal suspend fun MessagesThreadViewModel.showMaxDocumentsMessage() {
    participantsState.emit(OneShotValue(R.string.chat_max_documents))
}
