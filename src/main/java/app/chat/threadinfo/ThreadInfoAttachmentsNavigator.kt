/*
 * Opens the thread attachments screen only when the given event is ShowAttachmentsEvent. Any other
 * event, including null, does nothing.
 */
package app.chat.threadinfo

import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class ThreadInfoAttachmentsNavigator(
    private val fragment: ThreadInfoFragment,
    private val event: Any?
) {
    fun navigate() {
        if (event == ShowAttachmentsEvent) {
            val navController = fragment.findNavController()
            // A null thread id in the view model state is sent as an empty string, so navigation
            // still happens.
            val threadId = fragment.viewModel.state.value.threadId.orEmpty()

            ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(threadId)
                .also { navController.navigate(it) }
        }
    }
}
