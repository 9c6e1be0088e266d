package app.chat.ui

import app.flags.OneShotValue
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.bralario.R

/**
 * Emits the max images limit message.
 */
suspend fun showMaxImagesLimit(viewModel: MessagesThreadViewModel) {
    // Observers receive the string resource id through participantsState, not resolved text.
    viewModel.participantsState.emit(OneShotValue(R.string.chat_max_images))
}
