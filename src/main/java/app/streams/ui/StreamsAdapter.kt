/*
 * Pages StreamItem values into a RecyclerView and picks one layout per item. getItemViewType
 * returns a layout id, and onCreateViewHolder inflates the matching binding and wraps it in an
 * AssignmentViewHolder or an AnnouncementViewHolder. onBindViewHolder then fills that holder:
 * assignments are bound inline here, while announcements are passed to bindAnnouncement. The view
 * model's onItemBound is told the position of every non-null item after it is bound. Items are
 * compared through the DiffCallback held in the companion.
 */
package app.streams.ui

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.ui.DiffCallback
import app.news.ui.SwitchLambda
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.bralario.R
import app.ui.adapters.ClickDispatcher
import fi.AnnouncementStreamListItemBinding
import fi.AssignmentStreamListItemBinding
import hi.AnnouncementItem
import hi.AssignmentItem
import hi.StreamItem
import app.core.coroutines.DimensionUtils
import lu.StringUtils
import recyclerbase.LifecycleViewHolder

/**
 * Adapter that displays assignment and announcement stream items.
 *
 * @param viewModel The view model used to interact with stream components.
 */
class StreamsAdapter(val viewModel: StreamsViewModel) : PagingDataAdapter<StreamItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type is the layout id, so onCreateViewHolder can compare it to the layout directly. A null item
     * falls back to the assignment layout.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a paging placeholder that has not loaded yet.
        val item = getItem(position)
        return item?.let {
            // The when has no else branch, so it compiles only while these two types cover every
            // StreamItem subtype; a new subtype needs its own layout here.
            when (it) {
                is AssignmentItem -> R.layout.assignment_stream_list_item
                is AnnouncementItem -> R.layout.announcement_stream_list_item
            }
        } ?: R.layout.assignment_stream_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null placeholder is not bound and onItemBound is not called for it, so a recycled
        // holder keeps the content it last showed.
        if (item != null) {
            if (holder is AssignmentViewHolder) {
                // Holder type follows getItemViewType, which gives this layout to a non-null item only when it
                // is an AssignmentItem.
                val assignment = item as AssignmentItem
                val binding = holder.binding
                binding.setItem(assignment)
                binding.setItem(assignment)
                // For assignments the translate button is always hidden, though its icon and click
                // listener are still set below.
                binding.btnTranslate.visibility = View.GONE
                if (assignment.attachments.isNotEmpty()) {
                    binding.attachmentsView.setAttachments(assignment.attachments)
                }
                // A translated item shows translatedTitle. An untranslated item whose title is
                // null also falls through the elvis to translatedTitle.
                binding.tvTitle.text = assignment.title.takeIf { !assignment.isTranslated } ?: assignment.translatedTitle
                val seeLess = holder.itemView.context.getString(R.string.see_less).takeIf { !binding.tvDescription.collapsed }
                val seeMore = holder.itemView.context.getString(R.string.see_more)
                binding.tvSeeMore.text = seeLess ?: seeMore
                binding.tvDescription.setExpandableText(
                    assignment.description.takeIf { !assignment.isTranslated } ?: assignment.translatedDescription,
                    true,
                    true,
                    false,
                    SwitchLambda(7, holder)
                )
                binding.tvDescription.contentDescription = binding.tvDescription.text
                // The text is read back after setExpandableText, so an empty description hides the
                // field.
                binding.tvDescription.visibility = if (binding.tvDescription.text.isEmpty()) View.GONE else View.VISIBLE
                if (assignment.isTranslated) {
                    binding.btnTranslate.setIcon(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_undo))
                } else {
                    binding.btnTranslate.setIcon(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_24))
                }
                binding.btnTranslate.setOnClickListener(ClickDispatcher(21, holder.adapter, assignment))
                binding.tvGoogleClassroom.visibility = if (assignment.classroomLink.length > 0) View.VISIBLE else View.GONE
                // Keeps its space but hides the button when a classroom link is shown
                binding.btnAddScoreLine.visibility = StringUtils.orZero(4.takeIf { assignment.classroomLink.length > 0 })
                val onClickListener = ClickDispatcher(22, holder, assignment)
                // This text is formatted even when dueDate is null; it is used only when the check
                // below passes.
                val dueDateText = holder.itemView.context.getString(
                    R.string.due_date_time,
                    DimensionUtils.formatDate(assignment.dueDate, false),
                    DimensionUtils.formatTime(assignment.dueDate)
                )
                val dueDate = assignment.dueDate
                // The due date is shown only when dueDate is non-null and getDateLabel does not
                // give "Unknown". Otherwise the text is cleared, which also wipes a recycled
                // holder's old date.
                binding.tvDueDate.text =
                    if (dueDate != null && DimensionUtils.getDateLabel(dueDate) != "Unknown") dueDateText else ""
                binding.root.setOnClickListener(onClickListener)
                binding.tvTitle.setOnClickListener(onClickListener)
                binding.tvDescription.setOnClickListener(onClickListener)
                binding.tvSeeMore.setOnClickListener(onClickListener)
                binding.imageView.visibility = if (StringUtils.isNotNullOrEmpty(assignment.dueDate)) View.VISIBLE else View.GONE
                // This reads btnAddScoreLine's visibility as set above from classroomLink, so that
                // step must come first. The date row shows when there is a due date or the score
                // button is visible.
                binding.clDate.visibility =
                    if (StringUtils.isNotNullOrEmpty(assignment.dueDate) || binding.btnAddScoreLine.visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // This applies the data-binding changes right away instead of on the next frame,
                // so the row is measured with the current item.
                binding.executePendingBindings()
            } else if (holder is AnnouncementViewHolder) {
                // The holder type follows getItemViewType, which gives this layout to a non-null
                // item only when it is an AnnouncementItem.
                holder.bindAnnouncement(item as AnnouncementItem)
            }
            // Runs after either kind of holder is bound and passes the adapter position.
            viewModel.onItemBound(position, item)
        }
    }

    /**
     * viewType is the layout id from getItemViewType. Any id other than the assignment layout yields an
     * announcement holder.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: LifecycleViewHolder
        // userSettings is read once, when the assignment holder is created, not on each bind.
        if (viewType == R.layout.assignment_stream_list_item) {
            val binding = AssignmentStreamListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setViewModel(this@StreamsAdapter.viewModel)
                setUserSettings(this@StreamsAdapter.viewModel.userSettings.value)
            }
            holder = AssignmentViewHolder(this, binding)
        } else {
            // Announcement bindings get neither the view model nor the user settings.
            val binding = AnnouncementStreamListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = AnnouncementViewHolder(this, binding)
        }
        return holder
    }

    companion object {
        /**
         * A single instance is shared by every StreamsAdapter and passed to the PagingDataAdapter
         * constructor.
         */
        val DIFF_CALLBACK = DiffCallback<StreamItem>(10)
    }
}
