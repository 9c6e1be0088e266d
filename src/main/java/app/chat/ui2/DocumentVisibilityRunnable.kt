/*
 * Hides part of a document row when run. Action 0 removes the timestamp (GONE); any other value
 * hides the action button but keeps its space.
 */
package app.chat.ui2

import android.view.View

class DocumentVisibilityRunnable(
    private val holder: DocumentAttachmentViewHolder,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> holder.binding.timestamp.visibility = View.GONE
            else -> holder.binding.attachmentAction.visibility = View.INVISIBLE
        }
    }
}
