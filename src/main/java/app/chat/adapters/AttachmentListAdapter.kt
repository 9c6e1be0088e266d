/*
 * Shows attachment rows and updates a row's download button when its download finishes or fails. A
 * full bind goes through bindAttachment. notifyAttachmentSuccess and notifyAttachmentError find
 * the row by url and post payload 1 or 2. The payload overload then changes only the button's
 * state. handleEvent replaces the whole list.
 */
package app.chat.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import app.attachments2.AttachmentActionListener
import app.chat.binding.AttachmentsListItemBinding
import app.login.session.AttachmentEvent
import app.ui.adapters.ItemDiffCallback
import recyclerbase.SimpleListAdapter

class AttachmentListAdapter(
    private val listener: AttachmentActionListener
) : SimpleListAdapter<AttachmentUI, AttachmentViewHolder>(DIFF_CALLBACK) {


    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        bindAttachment(holder, position)
    }

    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload list touches only the download button and leaves the rest of the row
        // as bound. Unknown payloads are ignored. If both payloads arrive in one batch, they run
        // in order and the last one decides the button state.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // Payload 1: download finished, payload 2: download failed
                if (payload == 1) {
                    holder.binding.attachmentDownloadButton.setSuccess()
                } else if (payload == 2) {
                    holder.binding.attachmentDownloadButton.setError()
                }
            }
        } else {
            bindAttachment(holder, position)
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): AttachmentViewHolder {
        return AttachmentViewHolder(
            AttachmentsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )
    }

    fun notifyAttachmentError(url: String) {
        // Reads the adapter's current list. If it is null, nothing is notified.
        val attachmentsList = currentList
        if (attachmentsList != null) {
            // indexOfFirst gives -1 when no row has this url, so nothing is notified. When urls
            // repeat, only the first matching row is changed.
            val position = attachmentsList.indexOfFirst { (it as AttachmentUI).url == url }
            // Changes the single item at position with the error payload
            if (position >= 0) notifyItemRangeChanged(position, 1, 2)
        }
    }

    fun notifyAttachmentSuccess(url: String) {
        val attachmentsList = currentList
        if (attachmentsList != null) {
            val position = attachmentsList.indexOfFirst { (it as AttachmentUI).url == url }
            // Changes the single item at position with the success payload
            if (position >= 0) notifyItemRangeChanged(position, 1, 1)
        }
    }

    /**
     * A null item binds nothing. The button is reset to its initial state on every full bind so a
     * recycled view does not keep another row's success or error state. Both click listeners use
     * the attachment captured at bind time.
     */
    fun bindAttachment(holder: AttachmentViewHolder, position: Int) {
        getItem(position)?.let { attachment ->
            holder.binding.attachment = attachment
            holder.binding.attachmentDownloadButton.setInitial()
            holder.binding.root.setOnClickListener {
                holder.listener.onAttachmentOpened(attachment)
            }
            holder.binding.attachmentDownloadButton.setInitLoadingClick {
                holder.listener.onAttachmentDownloaded(attachment)
            }
        }
    }

    /** Shows the attachments among a list event's items. */
    fun handleEvent(event: AttachmentEvent) {
        // Items of other types are dropped, so only AttachmentUI rows are shown.
        submitList(event.items.filterIsInstance<AttachmentUI>())
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<AttachmentUI>(9)
    }
}
