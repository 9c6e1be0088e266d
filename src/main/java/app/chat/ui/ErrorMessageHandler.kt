/*
 * Shows the shared error message over a chat screen's root view. kind picks the screen, and for
 * two of the screens an adapter is also told which attachment URL failed. A call made off the main
 * thread only reposts itself to the main looper and then returns.
 */
package app.chat.ui

import androidx.fragment.app.Fragment
import app.chat.ui2.ErrorHandler
import app.core.coroutines.DimensionUtils
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.bralario.R

/**
 * Error handler shared by the chat screens; [kind] selects which fragment it reports to.
 */
class ErrorMessageHandler(
    val kind: Int,
    val fragment: Fragment,
) : ErrorHandler {

    override fun showError(message: String) {
        // A download reports from its IO thread: views are touched on the main thread only.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // The reposted call passes the looper check, so only that call touches the views.
            android.os.Handler(android.os.Looper.getMainLooper()).post { showError(message) }
            return
        }
        // 0 expects MessagesThreadFragment, 1 expects MessagesThreadAttachmentsFragment, and any
        // other value expects ThreadInfoFragment; a mismatch throws on the cast.
        when (kind) {
            0 -> {
                val f = fragment as MessagesThreadFragment
                DimensionUtils.showMessage(f.binding.root, R.string.error_message, true)
            }
            1 -> {
                val f = fragment as MessagesThreadAttachmentsFragment
                f.attachmentsAdapter.notifyAttachmentError(f.pendingFileUrl)
                DimensionUtils.showMessage(f.binding.root, R.string.error_message, true)
            }
            else -> {
                val f = fragment as ThreadInfoFragment
                f.messagesAdapter.notifyAttachmentError(f.currentUrl)
                // binding must be non-null here, or the !! throws.
                DimensionUtils.showMessage(f.binding!!.root, R.string.error_message, true)
            }
        }
    }
}
