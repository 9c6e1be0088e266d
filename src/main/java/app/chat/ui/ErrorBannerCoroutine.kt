/*
 * Emits the error banner text resource, wrapped in a OneShotValue, into participantsState.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import app.flags.OneShotValue

internal suspend fun MessagesThreadViewModel.showErrorBanner() {
    participantsState.emit(OneShotValue(com.branelor.bralario.R.string.error_banner_content))
}
