/*
 * Shows the submission's attachments through a diffing list adapter and keeps two pieces of
 * per-position state beside the list: an upload percentage for each row and one selected position.
 * setItemValue stores progress without redrawing, while resetProgress and setSelectedItem also
 * notify the rows; a tap goes to the view model's selectedIndex instead.
 */
package assignment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import app.attachments.ui.AttachmentItemBinding
import com.branelor.submit.assignment.SubmitAssignmentViewModel

/**
 * The files and links of the submission being prepared, with each file's upload progress (in
 * percent) shown after its name while it uploads; a tap selects the row.
 */
class AssignmentAdapter(private val viewModel: SubmitAssignmentViewModel) :
    ListAdapter<AttachmentUI, AssignmentAdapter.Holder>(DIFF) {

    class Holder(val binding: AttachmentItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Upload progress by row (0 to 100); 0 and 100 show no progress. */
    val progressPercentages: MutableList<Int> = mutableListOf()

    private var selectedItem = RecyclerView.NO_POSITION

    fun setItemValue(index: Int, progress: Int) {
        if (index < 0) return
        // Pads the list with zeros so any index can be written: with size 2, setItemValue(4, 30)
        // first adds rows 2, 3 and 4 as 0, then sets row 4.
        while (progressPercentages.size <= index) progressPercentages.add(0)
        progressPercentages[index] = progress
    }

    fun resetProgress(index: Int) {
        setItemValue(index, 0)
        notifyItemChanged(index)
    }

    fun setSelectedItem(index: Int) {
        val previous = selectedItem
        selectedItem = index
        // Both the old and the new row are redrawn so that only one shows as selected; NO_POSITION
        // on either side is skipped.
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (index != RecyclerView.NO_POSITION) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val attachment = getItem(position)
        holder.binding.attachment = attachment
        // Progress is looked up by position, not by attachment id, so it follows the row number
        // after inserts or removals; 45 shows "report.pdf (45%)".
        val progress = progressPercentages.getOrNull(position) ?: 0
        holder.binding.nameText.text =
            if (progress in 1..99) "${attachment.fileName} ($progress%)" else attachment.fileName
        holder.binding.root.isSelected = position == selectedItem
        // The position is read at tap time, so it is current even when the row has moved since it
        // was bound.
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
