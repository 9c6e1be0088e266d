package app.imageeditor

import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyPositionItemBinding
import databinding.ImageItemBinding

/** A thumbnail row of the image editor. */
class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

/** The empty slot after the thumbnails, where another photo can be added. */
class EmptyViewHolder(val binding: EmptyPositionItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int) {
        binding.root.contentDescription = binding.root.context.getString(
            com.branelor.bralario.R.string.add_image_at, position + 1
        )
        binding.executePendingBindings()
    }
}
