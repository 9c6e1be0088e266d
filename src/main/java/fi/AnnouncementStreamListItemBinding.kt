/*
 * Binds one class-stream announcement row, looking its views up once at construction. setItem
 * stores the announcement and schedules a rebind, and executeBindings later fills the title and
 * date and shows or hides the attachment list. The dirty flag is set on each invalidation and
 * cleared when bindings run, and hasPendingBindings reports it. No data-binding variables or
 * observable fields are used, so setVariable and onFieldChange decline every id.
 */
package fi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import hi.AnnouncementItem

/**
 * Binding of layout announcement_stream_list_item: an announcement of the class stream, with its
 * title and date bound from [item]; the adapter sets the description, attachments and buttons.
 */
class AnnouncementStreamListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each view is found once here, and the properties are non-null, so a layout lacking any of
     * these ids makes construction throw.
     */
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvDate: TextView = root.findViewById(R.id.tv_date)
    val tvDescription: ExpandableTextView = root.findViewById(R.id.tv_description)
    val tvSeeMore: TextView = root.findViewById(R.id.tv_see_more)
    val btnTranslate: MaterialButton = root.findViewById(R.id.btn_translate)
    val attachmentsView: ExpandableAttachmentList = root.findViewById(R.id.attachments_view)
    /**
     * expandableText and attachments are second names for tvDescription and attachmentsView and
     * return the same view objects.
     */
    val expandableText: ExpandableTextView get() = tvDescription
    val attachments: ExpandableAttachmentList get() = attachmentsView
    var item: AnnouncementItem? = null
        private set
    /**
     * Starts true, so a new binding reports pending bindings until executeBindings first runs.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    fun setItem(item: AnnouncementItem?) {
        this.item = item
        // invalidateAll marks the binding dirty and requests a rebind, so the views change on the
        // next binding pass rather than here.
        invalidateAll()
    }

    override fun executeBindings() {
        // The flag is cleared before the null check, so with no item nothing is pending and the
        // views keep what they showed before.
        dirty = false
        val item = item ?: return
        // The translated title is used only when the item is marked translated and that title is
        // not empty; if isTranslated is true but translatedTitle is "", the original title shows.
        tvTitle.text = if (item.isTranslated && item.translatedTitle.isNotEmpty()) item.translatedTitle else item.title
        // An empty chosen title removes the title view from the layout (GONE) rather than leaving
        // a blank line.
        tvTitle.visibility = if (tvTitle.text.isEmpty()) View.GONE else View.VISIBLE
        tvDate.text = app.core.coroutines.DimensionUtils.formatDate(item.createdAt)
        attachmentsView.visibility = if (item.attachments.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnnouncementStreamListItemBinding {
            // Inflating with attachToParent false returns the row itself while parent still
            // supplies its layout params; the row is added to parent by hand only when asked.
            val binding = AnnouncementStreamListItemBinding(
                inflater.inflate(R.layout.announcement_stream_list_item, parent, false)
            )
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun bind(view: View): AnnouncementStreamListItemBinding = AnnouncementStreamListItemBinding(view)
    }
}
