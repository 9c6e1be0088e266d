/*
 * Turns one chat event from a messages thread into UI work on its fragment. That work can be a
 * navigation action dispatched to the thread view model, a bottom sheet, a snackbar, an in-place
 * update of one adapter row, or a refetch of messages. A handler is built around a single event,
 * and handle acts on it through the fragment's view model, adapter and child fragment manager.
 */
package app.chat.ui

import androidx.lifecycle.lifecycleScope
import app.core.coroutines.DimensionUtils
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.bralario.R
import kotlinx.coroutines.launch

class MessagesThreadEventHandler(
    private val event: ChatEvent,
    private val fragment: MessagesThreadFragment
) {
    fun handle() {
        when (event) {
            is MessageEvent -> {
                fragment.threadViewModel.dispatch(
                    ActionMessageThreadToDetails(
                        item = event.message,
                        thread = fragment.args.thread
                    )
                )
            }
            is MessageReportEvent -> {
                fragment.threadViewModel.dispatch(
                    MessagesThreadReportAction(
                        item = event.message,
                        thread = fragment.args.thread
                    )
                )
            }
            is MessageFailedEvent -> {
                // The failure sheet gets the message id and two callbacks. Delete dispatches
                // DeleteMessage and resend asks the view model to retry, each with the id the
                // sheet passes back.
                val dialog = MessageFailedBottomSheetDialog()
                dialog.messageId = event.messageId
                dialog.onDeleteMessageSelected = {
                    fragment.threadViewModel
                        .dispatch(DeleteMessage(messageId = it))
                }
                dialog.onResendMessageSelected = {
                    fragment.threadViewModel.attemptResendMessage(messageId = it)
                }
                dialog.show(fragment.childFragmentManager, MessageFailedBottomSheetDialog::class.simpleName)
            }


            is ShowOriginalEvent -> {
                val adapter = fragment.messagesThreadAdapter
                // The row is found by id in the adapter's items, and takeIf turns the -1 of a
                // missing message into null so nothing is updated.
                val index = adapter.items.indexOfFirst { it?.id == event.messageId }.takeIf { it >= 0 }
                if (index != null) {
                    // The item read through peek is checked against the id again before it is
                    // changed in place and its row redrawn.
                    val threadItem = adapter.peek(index)
                    if (threadItem != null && threadItem.id == event.messageId) {
                        // Only the flag is cleared here, and contentTranslation keeps its last
                        // value.
                        threadItem.isTranslated = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            // Show the translated content on the matching message
            is MessageContentEvent -> {
                // The success snackbar is shown before the lookup, so it appears even when the
                // message is not in the list.
                DimensionUtils.showSnackbar(
                    fragment.binding.root,
                    R.string.success_translating_message,
                    false
                )
                val adapter = fragment.messagesThreadAdapter
                val context = fragment.requireContext()
                val index = adapter.items.indexOfFirst { it?.id == event.messageId }.takeIf { it >= 0 }
                if (index != null) {
                    val threadItem = adapter.peek(index)
                    if (threadItem != null && threadItem.id == event.messageId) {
                        // A null or blank translation is replaced by the translating_message
                        // string, so the row never shows an empty translation.
                        threadItem.contentTranslation =
                            event.content.takeIf { !it.isNullOrBlank() } ?: context.getString(R.string.translating_message)
                        threadItem.isTranslated = true
                        adapter.notifyItemChanged(index)
                    }
                }



            }
            // The refetch runs in the view lifecycle scope and is cancelled when the fragment's
            // view is destroyed. A missing thread gives an empty id.
            FetchMessagesEvent.INSTANCE -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.fetchMessagesFor(fragment.args.thread?.id.orEmpty())
            }

            ShowFailedToSendEvent.INSTANCE -> {
                DimensionUtils.showSnackbar(
                    fragment.binding.root,
                    fragment.getString(R.string.error_banner_content),
                    true
                )
            }
            is ShowMaxParticipantsEvent -> {
                DimensionUtils.showSnackbar(
                    fragment.binding.root,
                    fragment.getString(R.string.max_chat_participants_reached),
                    true
                )
            }
            is MessageEvent2 -> {
                // This sheet is handed the message and the thread view model itself instead of
                // callbacks.
                val dialog = RemoveMessageFlagBottomSheetDialog()
                dialog.message = event.message
                dialog.viewModel = fragment.threadViewModel
                dialog.show(fragment.childFragmentManager, RemoveMessageFlagBottomSheetDialog::class.simpleName)
            }


        }
    }
}
