package app.attachments

import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.ExpandableAttachmentListItemBinding

/**
 * Keeps its adapter so a bound row can reach the adapter's scope.
 */
class AttachmentViewHolder(
    val adapter: AttachmentAdapter,

    val binding: ExpandableAttachmentListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    var text = ""

}
