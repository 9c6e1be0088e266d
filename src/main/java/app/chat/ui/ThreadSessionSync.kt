/*
 * Switches to the main dispatcher and emits one translation result through a fresh
 * ThreadSessionEmitter. sync returns only after that emit finishes, because withContext waits for
 * its block.
 */
package app.chat.ui

import app.flags.ValueSource
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ThreadSessionSync(
    private val viewModel: MessagesThreadViewModel,
    private val threadInfo: ThreadInfo
) {
    suspend fun sync(sessionProvider: ValueSource<TranslateMessageResponseDTO?>) {
        withContext(Dispatchers.Main) { ThreadSessionEmitter(viewModel, threadInfo, sessionProvider).emit() }
    }
}
