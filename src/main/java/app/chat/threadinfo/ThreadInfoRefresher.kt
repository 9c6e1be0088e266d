package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

/**
 * Emits [SendCodeCoroutine] to the view model's event flow.
 */
class ThreadInfoRefresher(
    private val viewModel: ThreadInfoViewModel
) {

    /**
     * Being suspend, this can only be called from a coroutine.
     */
    suspend fun refresh() {
        with(viewModel) {
            eventFlow.emit(SendCodeCoroutine)
        }
    }

}
