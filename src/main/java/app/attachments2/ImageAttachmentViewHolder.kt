/*
 * Pairs an image attachment row's binding with its adapter, which click listeners use to reach the
 * action listener.
 */
package app.attachments2

import androidx.recyclerview.widget.RecyclerView
import app.bralario.binding.ImageAttachmentItemBinding

class ImageAttachmentViewHolder(
    val adapter: ImageAttachmentAdapter,
    val binding: ImageAttachmentItemBinding
) : RecyclerView.ViewHolder(binding.root)
