/*
 * Shows a submission's attachments in a RecyclerView, one AttachmentItemBinding row per
 * AttachmentUI, and a tap on a row writes that row's position into the view model's selectedIndex.
 * DiffUtil matches rows by id and then by equality, so submitList redraws only the rows that
 * changed.
 */
package app.assignment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import app.attachments.ui.AttachmentItemBinding
import com.branelor.submit.assignment.SubmitAssignmentViewModel

/**
 * The files of a graded submission: one row each (icon and name); a tap selects the row in the
 * view model.
 */
class ViewSubmissionHistoryAction(private val viewModel: SubmitAssignmentViewModel) :
    ListAdapter<AttachmentUI, ViewSubmissionHistoryAction.Holder>(DIFF) {

    class Holder(val binding: AttachmentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val attachment = getItem(position)
        holder.binding.attachment = attachment
        holder.binding.nameText.text = attachment.fileName
        holder.binding.iconImage.contentDescription = attachment.mimeType
        /**
         * A row's selected state is read only when the row is bound, so a new selectedIndex shows
         * once that row is bound again.
         */
        holder.binding.root.isSelected = viewModel.selectedIndex.value == position
        /**
         * The position is read when the tap happens rather than captured at bind time, so it stays
         * correct after rows move.
         */
        holder.binding.root.setOnClickListener { viewModel.selectedIndex.value = holder.bindingAdapterPosition }
        holder.binding.executePendingBindings()
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
        }
    }
}
