/*
 * Shows a list of AttachmentUI items in a RecyclerView, one AttachmentItemBinding row per item,
 * each held by an AttachmentViewHolder. Binding a row fills in its name and content descriptions.
 * For a LINK row it may start loadLinkTitle on the adapter's IO scope. It also sets a click
 * listener that opens the viewer at that row. The scope's SupervisorJob is cancelled when the
 * adapter leaves its RecyclerView.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentType
import app.attachment.AttachmentUI
import app.attachments.ui.AttachmentItemBinding
import app.common.toItemCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AttachmentAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val job = SupervisorJob()
    val scope = CoroutineScope(
        Dispatchers.IO + job
    )

    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var attachments = emptyList<AttachmentUI>()

    override fun getItemCount() = attachments.size.toItemCount()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds AttachmentViewHolder, so this cast holds.
        holder as AttachmentViewHolder
        val attachment = attachments[position]

        holder.binding.attachment = attachment
        holder.binding.iconImage.contentDescription = attachment.mimeType
        holder.binding.nameText.contentDescription = attachment.fileName
        holder.binding.nameText.text = attachment.fileName

        if (attachment.type == AttachmentType.LINK) {
            if (attachment.fileName.isEmpty() && !attachment.fileName.contains(
                    "https://drive.google.com"
                )
            ) {
                // Title loading runs only for LINK rows whose fileName is empty.
                holder.adapter.scope.launch { loadLinkTitle(holder, attachment) }
            }
        }

        // Index 0 selects the listener's viewer branch, and the position is captured at bind time.
        holder.binding.root.setOnClickListener(
            AttachmentClickListener(
                holder,
                holder.adapter,
                position,
                0
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = AttachmentItemBinding.inflate(
            inflater, parent, false
        )

        return AttachmentViewHolder(this, binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // A cancelled job stays cancelled, so anything launched on scope after this is cancelled
        // at once.
        job.cancel()
    }

}
