/*
 * Paging adapter for form rows. onCreateViewHolder inflates an item binding and wraps it in
 * FormViewHolder, and onBindViewHolder fills that binding from the FormItemUI at the position.
 * Changes between snapshots are computed by the shared DIFF_CALLBACK, and each bind gives the
 * row's container and arrow a single shared click listener.
 */
package app.forms

import app.ui.adapters.ClickDispatcher
import app.ui.adapters.ItemDiffCallback
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.bralario.R
import dates.toDateLabel
import dates.toDisplayDate
import dates.toDisplayTime
import app.databinding.ItemFormBinding
import images.loadAvatar

class RoomsFormsAdapter(
    val viewModel: RoomsFormsViewModel
) : PagingDataAdapter<FormItemUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FormViewHolder.
        val vh = holder as FormViewHolder
        // With placeholders, getItem returns null for rows not yet loaded, and those rows are left
        // unbound.
        val item = getItem(position) ?: return
        val context = vh.itemView.context
        // Gray is the date color for any item that is not pending.
        @ColorInt val graySrc = context.getColor(R.color.gray500)
        vh.binding.run {
            ivAvatar.loadAvatar(
                item.attributes.owner.avatarUrl,
                item.attributes.owner.fullName,
                null,
                R.color.tan10,
                R.color.primaryPurple
            )
            // A new listener is built on each bind and captures this item, so a recycled row
            // dispatches clicks for its current item.
            val vm = ClickDispatcher(11, vh.adapter, item)
            tvItemFormTitle.text = item.attributes.name
            // The status label is visible only while seenAt is empty.
            tvItemFormStatus.visibility =
                if (item.seenAt.isEmpty()) View.VISIBLE
                else View.GONE
            // The arrow appears only for items whose status is exactly "pending".
            ivItemFormArrow.visibility =
                if (item.responseStatus == "PENDING".lowercase()) View.VISIBLE
                else View.GONE
            // Date text is written only when closeDate is non-null and its label is not "Unknown".
            if (item.attributes.closeDate != null &&
                item.attributes.closeDate.toDateLabel() != "Unknown"
            ) {
                val formsCloseOnDate =
                    context.getString(
                        R.string.forms_close_date,
                        item.attributes.closeDate.toDisplayDate(false),
                        item.attributes.closeDate.toDisplayTime()
                    )
                tvItemFormDate.text = formsCloseOnDate
                // Pending items show the close date in red, and all other items use gray.
                val redSrc = item.responseStatus == "PENDING".lowercase()
                @ColorInt val colorSrc = if (redSrc) context.getColor(R.color.primaryRed) else graySrc
                tvItemFormDate.setTextColor(colorSrc)
                // The compound drawable gets the same tint, so the icon matches the text.
                tvItemFormDate.compoundDrawableTintList = ColorStateList.valueOf(colorSrc)
            }
            container.setOnClickListener(vm)
            ivItemFormArrow.setOnClickListener(vm)
            // Applies the binding immediately instead of on the next frame, so the row is measured
            // with its new content.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ItemFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FormViewHolder(this, binding)
    }

    companion object {

        /**
         * Created once in the companion and passed to the constructor, so every adapter instance
         * shares it.
         */
        val DIFF_CALLBACK = ItemDiffCallback<FormItemUI>(18)

    }
}
