/*
 * Row holder that keeps the binding and its adapter, whose scope binding uses.
 */
package app.attachments

import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentItemBinding

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,

    val binding: AttachmentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    var text = ""

}
