/*
 * Binds one assignment row and ties four of its tappable views to one shared expand/collapse
 * toggle. The toggle keeps the attachments, the instructions, the see more/less label and the
 * collapse button in step.
 */
package app.classwork.ui

import androidx.core.view.isGone
import app.classwork.databinding.AssignmentListItemBinding
import com.branelor.bralario.R
import recyclerbase.LifecycleViewHolder

class AssignmentViewHolder(val binding: AssignmentListItemBinding) : LifecycleViewHolder(binding) {

    /**
     * Each view gets a listener with a different kind, but every kind leads to updateExpandState.
     */
    init {
        binding.bCollapse.setOnClickListener(AssignmentClickListener(this, 0))
        binding.tvInstructions.setOnClickListener(AssignmentClickListener(this, 1))
        binding.attachments.setOnClickListener(AssignmentClickListener(this, 2))
        binding.authorView.setOnClickListener(AssignmentClickListener(this, 3))
    }

    fun updateExpandState() {
        binding.attachments.toggle()
        binding.tvInstructions.expandOrCollapse()
        val context = itemView.context
        // This is read after expandOrCollapse, so it reflects the new state: see_less when the
        // instructions are now open, otherwise see_more.
        val seeLess = context.getString(R.string.see_less).takeIf { !binding.tvInstructions.isCollapsed }
        val seeMore = context.getString(R.string.see_more)
        binding.authorView.text = seeLess ?: seeMore
        val expanded = !binding.tvInstructions.isCollapsed
        // Collapse control stays visible while the text or the attachment list is expanded
        binding.bCollapse.isGone = !expanded && !binding.attachments.isExpandable ||
            !expanded && !binding.attachments.isExpanded
    }
}
