/*
 * Suspends while collecting the upstream of a ThreadsFlow built over messagesThreadRepository. The
 * collector is created with this view model.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import flows.ThreadsFlow

internal suspend fun MessagesThreadViewModel.observeThreads() {
    val threadsFlow = ThreadsFlow(1, messagesThreadRepository)
    threadsFlow.upstream.collect(androidx.compose.ui.platform.c3_2(9, this))
}
