/*
 * Shows image attachments in a RecyclerView. onCreateViewHolder inflates
 * image_attachment_list_item through data binding and wraps it in an ImageAttachmentViewHolder
 * that refers back to this adapter. onBindViewHolder sets the content view's bounds to ITEM_HEIGHT
 * (122 dp), binds the AttachmentUI at that position, and attaches open and remove click handlers.
 * The ImageAttachmentClickListener handlers reach the caller's AttachmentActionListener through
 * the holder's adapter.
 */
package app.attachments2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import app.core.coroutines.DimensionUtils
import app.login.session.BaseListAdapter
import app.ui.adapters.ItemDiffCallback
import app.bralario.binding.ImageAttachmentItemBinding
import com.branelor.bralario.R

class ImageAttachmentAdapter(
    val listener: AttachmentActionListener
) : BaseListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK, 1) {

    companion object {
        val ITEM_HEIGHT = DimensionUtils.dp(122)
        val DIFF_CALLBACK = ItemDiffCallback<AttachmentUI>(13)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder was made by onCreateViewHolder here, and any other holder
        // throws ClassCastException.
        with(holder as ImageAttachmentViewHolder) {
            val attachment = getItem(position)

            // contentView gets bounds from (0, 0) to (0, ITEM_HEIGHT) before the new attachment is
            // bound.
            binding.contentView.layout(0, 0, 0, ITEM_HEIGHT)
            binding.attachment = attachment

            // Listeners are replaced on every bind, kind 0 opening and kind 1 removing, so a
            // recycled holder acts on its current item.
            binding.contentView.setOnClickListener(
                ImageAttachmentClickListener(adapter, attachment, 0)
            )
            binding.removeButton.setOnClickListener(
                ImageAttachmentClickListener(adapter, attachment, 1)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = DataBindingUtil.inflate<ImageAttachmentItemBinding>(
            inflater,
            R.layout.image_attachment_list_item,
            parent,
            false
        )

        return ImageAttachmentViewHolder(this, binding)
    }
}
