/*
 * Requests a translation of the thread's message into the device's default language and hands each
 * value the flow emits to a new ThreadSessionSync. load suspends until that flow completes.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import java.util.Locale

internal class ThreadLoader(
    private val viewModel: MessagesThreadViewModel,
    private val threadInfo: ThreadInfo
) {
    suspend fun load() {
        val lang = Locale.getDefault().language
        viewModel.messagesThreadRepository
            .translateMessage(threadInfo.id, lang)
            .collect { ThreadSessionSync(viewModel, threadInfo).sync(it) }
    }
}
