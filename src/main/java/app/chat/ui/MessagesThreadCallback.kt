/*
 * Routes values from LiveData observers and callbacks into the messages-thread screen, picking the
 * behaviour from an integer mode fixed when the callback is built. invoke casts the incoming value
 * to the type that mode expects, then either updates the fragment's views and view model directly
 * or hands off to handleText, handleFile or updateList, which branch on the same mode again. Mode
 * 2 enqueues a worker and watches its progress through a new callback in mode 1. Mode 9 builds new
 * mode-9 callbacks to turn the ExistingThread and NewThread view modes into the two concrete
 * layouts. All state lives in the fragment and its view model; each callback holds only the
 * fragment and the mode.
 */
package app.chat.ui

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.branelor.bralario.R
import com.google.android.material.chip.Chip
import java.io.File
import kotlinx.coroutines.launch
import app.attachment.AttachmentUI
import app.download.DocumentMimeType
import app.helpers.isTrue
import app.utils.isNotNullOrBlank
import app.utils.isValidRes
import app.utils.lengthOrZero
import app.views.showSnackBar

/**
 * The caller must pass a value whose type matches the mode, or the cast in invoke throws. Modes 0,
 * 3, 5 and 6 take lists, modes 2 and 11 take strings, and mode 12 and any unlisted mode take
 * files.
 */
class MessagesThreadCallback(
    private val fragment: MessagesThreadFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                updateList(value as List<*>?)
            }

            1 -> {
                // Only the FAILED state is reported. Enqueued, running, succeeded and cancelled
                // updates pass through without effect.
                val workInfo = value as WorkInfo
                if (workInfo.state == WorkInfo.State.FAILED) {
                    fragment.viewModel.onMessageWorkFailed()
                }
            }

            2 -> {
                handleText(value as String)
            }

            3 -> {
                updateList(value as List<*>?)
            }

            4 -> {
                // The banner error leaves the screen after showing its snackbar. Any other id is
                // shown only if it passes isValidRes, and the rest are ignored.
                val stringResId = (value as Number).toInt()
                if (stringResId == R.string.error_create_thread_banner_content) {
                    fragment.binding.root.showSnackBar(fragment.getString(stringResId), true)
                    fragment.findNavController().popBackStack()
                } else if (stringResId.isValidRes()) {
                    fragment.binding.root.showSnackBar(fragment.getString(stringResId), true)
                }
            }

            5 -> {
                updateList(value as List<*>?)
            }

            6 -> {
                updateList(value as List<*>?)
            }

            7 -> {
                val chatStatus = value as ChatStatus
                // The status is reset before it is handled. FlagClearedEvent matches neither
                // branch below, so when it is delivered it does nothing.
                fragment.viewModel.removeFlagStatus.postValue(FlagClearedEvent)
                if (chatStatus is FlagSuccess) {
                    val adapter = fragment.messagesThreadAdapter
                    val messageId = chatStatus.messageId
                    // The position is found in the adapter's current snapshot, and a miss (-1)
                    // becomes null. For example, with a snapshot of [a, b, c], c's id gives
                    // position 2.
                    val position = adapter.snapshot()
                        .indexOfFirst { it?.id == messageId }
                        .takeIf { it >= 0 }
                    if (position != null) {
                        // The id is checked again because the paged data can change between taking
                        // the snapshot and reading the position.
                        val message = adapter.peek(position)
                        if (message != null && message.id == messageId) {
                            // Redraw the message without its flag
                            adapter.notifyItemChanged(
                                position,
                                message.copy(isFlagged = false, flagDetails = FlagDetailsUI())
                            )
                        }
                    }
                    // The success snackbar is shown even when the message is not currently loaded
                    // in the adapter.
                    fragment.binding.root.showSnackBar(
                        fragment.getString(R.string.flag_successfully_removed), false
                    )
                } else if (chatStatus == FlagFailure) {
                    fragment.binding.root.showSnackBar(
                        fragment.getString(R.string.flag_fail_removed),
                        true
                    )
                }
            }

            8 -> {
                // A null value is stored in the bundle as null under the result key.
                val openNew = value as Boolean?
                fragment.setFragmentResult(
                    "messages_list_fragment_key",
                    bundleOf("new_chat_created" to openNew)
                )
            }

            9 -> {
                // A null view mode falls to the else branch and hides the thread views.
                when (value as ViewMode?) {
                    ViewMode.THREAD_MODE -> {
                        // Loading runs in the view lifecycle scope, so it is cancelled when the
                        // fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.viewModel.loadMessages() }
                        // A thread title that is null or blank falls back to threadName().
                        fragment.binding.headerTitle.text =
                            (fragment.viewModel.thread.value)?.title.takeIf { it.isNotNullOrBlank() }
                                ?: (fragment.viewModel.thread.value)?.threadName()
                        fragment.binding.rvMessages.isVisible = true
                        fragment.binding.searchViewContacts.isVisible = false
                        fragment.binding.rvRecipient.isVisible = false
                        fragment.binding.containerForm.isVisible = true
                        fragment.binding.recipientBar.isVisible = false
                        fragment.binding.headerTitle.isVisible = true
                        // The attribution needs both the feature flag and the thread's own
                        // translation setting.
                        fragment.binding.translationAtribution.isVisible =
                            fragment.flagManager.isEnabled("rooms-messages-translations")
                                    && (fragment.viewModel.thread.value)?.translateMessages.isTrue()
                        fragment.binding.ivGoogleAttribution.isVisible =
                            fragment.flagManager.isEnabled("rooms-messages-translations")
                                    && (fragment.viewModel.thread.value)?.translateMessages.isTrue()
                        // The menu is inflated only while it has no visible items. This stops
                        // duplicate items when thread mode is entered again after the else branch
                        // has cleared the menu.
                        if (!fragment.binding.toolbar.menu.hasVisibleItems()) {
                            fragment.binding.toolbar.inflateMenu(R.menu.thread_menu).apply {
                                fragment.binding.toolbar.menu.findItem(R.id.moreItem)
                                    .setOnMenuItemClickListener {
                                        fragment.onMoreItemClick(it)
                                    }
                            }
                        }
                    }

                    // The thread loader and the recipient chips name the same two modes ExistingThread and NewThread.
                    ViewMode.ExistingThread -> MessagesThreadCallback(fragment, 9)(ViewMode.THREAD_MODE)
                    // Calling the callback again with the concrete mode reuses the layout code
                    // above instead of copying it.
                    ViewMode.NewThread -> MessagesThreadCallback(fragment, 9)(ViewMode.NEW_CHAT_MODE)

                    // This branch leaves the toolbar menu as it is.
                    ViewMode.NEW_CHAT_MODE -> {
                        fragment.binding.searchViewContacts.isVisible = true
                        fragment.binding.rvRecipient.isVisible = true
                        fragment.binding.rvMessages.isVisible = false
                        fragment.binding.containerForm.isVisible = true
                        fragment.binding.recipientBar.isVisible = true
                        fragment.binding.headerTitle.isVisible = true
                    }

                    else -> {
                        // containerForm keeps whatever visibility it had before.
                        fragment.binding.searchViewContacts.isVisible = false
                        fragment.binding.rvMessages.isVisible = false
                        fragment.binding.recipientBar.isVisible = false
                        fragment.binding.toolbar.menu.clear()
                        fragment.binding.headerTitle.isVisible = false
                        fragment.binding.rvRecipient.isVisible = false
                    }
                }
            }

            10 -> {
                val messageUI = value as MessageUI
                val fragmentManager = fragment.childFragmentManager
                val isTranslated = messageUI.isTranslated
                val canReportMessage = fragment.viewModel.flagManager.isEnabled("flagged_messages")
                val currentUserId = fragment.viewModel.user.id
                // Ownership of a message is decided by comparing its creator id with the view
                // model user's id.
                val isCurrentUser = messageUI.createdBy.id == fragment.viewModel.user.id
                val dialog = MessageOptionsBottomSheetDialog()
                dialog.isTranslated = isTranslated
                dialog.canReportMessage = canReportMessage
                dialog.userId = currentUserId
                dialog.message = messageUI
                dialog.isCurrentUser = isCurrentUser
                // The listener captures this messageUI, so the chosen option always applies to the
                // message that opened the dialog.
                dialog.onOptionSelected = { option -> fragment.optionSelected(option, messageUI) }
                dialog.show(fragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
            }

            11 -> {
                handleText(value as String)
            }

            12 -> {
                handleFile(value as File?)
            }

            13 -> {
                val attachment = value as Attachment?
                if (attachment != null) {
                    val viewModel = fragment.viewModel
                    val attachmentMapper = viewModel.attachmentMapper
                    // Only image MIME types go to the image list. Every other type is added as a
                    // document.
                    when (DocumentMimeType.fromMimeType(attachment.mime_type)) {
                        DocumentMimeType.IMAGE -> {
                            val image = attachmentMapper.map(attachment)
                            val images = ArrayList<AttachmentUI>()
                            // The current images are copied into a new list, so observers receive
                            // a new instance when it is assigned back.
                            images.addAll(viewModel.images.value ?: emptyList())
                            // At most 10 images per message
                            if (images.size < 10) {
                                // Duplicates are dropped by equality. For example, with 9 images
                                // and a new, unique one, the list grows to 10. At 10, the new
                                // image is dropped and the limit notice is sent.
                                if (!images.contains(image)) {
                                    images.add(image)
                                }
                            } else {
                                viewModel.viewModelScope.launch { viewModel.notifyImagesLimitReached() }
                            }
                            // The list is reassigned even when nothing was added.
                            viewModel.images.value = images
                        }

                        else -> {
                            viewModel.addDocument(attachmentMapper.map(attachment))
                        }
                    }
                }
            }

            else -> {
                handleFile(value as File?)
            }
        }
    }

    private fun handleText(text: String) {
        when (mode) {
            2 -> {
                // The string value becomes the worker's message_id input.
                val messageWorkRequest = OneTimeWorkRequestBuilder<MessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to text))
                    .build()
                fragment.lazyAttachmentOptions.value.enqueue(messageWorkRequest)
                // The observer is tied to the view lifecycle and handles updates in mode 1.
                fragment.lazyAttachmentOptions.value.getWorkInfoByIdLiveData(messageWorkRequest.id)
                    .observe(fragment.viewLifecycleOwner, Observer(MessagesThreadCallback(fragment, 1)))
            }

            else -> {
                // Mode 11 and every other mode apart from 2 treat the text as a contact search
                // query.
                fragment.viewModel.searchQuery.postValue(text)
            }
        }
    }

    private fun handleFile(file: File?) {
        when (mode) {
            12 -> {
                if (file != null) {
                    val uri = Uri.fromFile(file)
                    val mimeType = fragment.requireContext().contentResolver.getType(uri)
                    // If the resolver reports no MIME type, the extension is taken from the URI
                    // string instead.
                    val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                        ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    // The file is rejected unless at least one DocumentMimeType accepts its
                    // extension.
                    if (!DocumentMimeType.values().any { it.supportsExtension(extension) }) {
                        fragment.binding.root.showSnackBar(R.string.file_type_not_supported, true)
                        return
                    }
                    val descriptor = fragment.requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
                    // Files above 200 MB are rejected
                    val isSizeAllowed = descriptor?.length.lengthOrZero() <= 200000000L
                    // The descriptor is closed before the attach is launched, because only its
                    // length was needed.
                    descriptor?.close()
                    if (isSizeAllowed) {
                        // attachFile runs on the view model's IO dispatcher, inside the fragment's
                        // lifecycle scope.
                        fragment.lifecycleScope.launch(fragment.viewModel.dispatchers.io) {
                            fragment.viewModel.attachFile(uri)
                        }
                        return
                    }
                    fragment.binding.root.showSnackBar(R.string.file_too_large, true)
                }
            }

            else -> {
                // This path requires a non-null file.
                fragment.viewModel.selectedFile.postValue(file!!)
            }
        }
    }

    private fun updateList(list: List<*>?) {
        when (mode) {
            0 -> {
                // Guardians and students see only staff recipients; every other role gets the list
                // unfiltered. For example, a guardian given one staff member and one student sees
                // only the staff member. Both filtered branches require a non-null list.
                val rolePickerValue = fragment.viewModel.user.role
                fragment.recipientsAdapter.submit(when (rolePickerValue) {
                    "guardian" -> {(list!! as List<RecipientUI>).filter { it.role == R.string.staff_type }}
                    "student" -> {(list!! as List<RecipientUI>).filter { it.role == R.string.staff_type }}
                    else -> {list}
                })
            }

            3 -> {
                if (list != null) {
                    (list as List<RecipientUI>).forEach { recipientUI ->
                        if (fragment.binding.chipGroup.children.find { it.tag == recipientUI.id } == null) {
                            val chip = fragment.layoutInflater.inflate(
                                R.layout.input_chip, fragment.binding.chipGroup, false
                            ) as Chip
                            chip.apply {
                                tag = recipientUI.id
                                text = recipientUI.fullName
                                isClickable = false
                                isCheckable = false
                                // The close icon gives the recipient and its chip back to the
                                // fragment to remove.
                                setOnCloseIconClickListener { fragment.removeRecipient(recipientUI, chip) }
                                fragment.binding.chipGroup.addView(chip)
                            }
                        }
                    }
                    // The hint shows only when the recipient list is empty; a null list leaves
                    // everything unchanged.
                    fragment.binding.recipientsHint.text = if (list.isEmpty()) {
                        fragment.getString(R.string.select_user_hint)
                    } else {
                        ""
                    }
                }
            }

            // Mode 5 sets the images; mode 6 and any other mode that reaches here set the
            // documents. Both require a non-null list.
            5 -> fragment.binding.containerForm.setImages(list!! as List<AttachmentUI>)
            else -> fragment.binding.containerForm.setDocuments(list!! as List<AttachmentUI>)
        }

    }
}
