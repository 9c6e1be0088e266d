/*
 * Binds one class-stream assignment row, looking its views up once at construction and exposing
 * them to the adapter. setItem, setViewModel and setUserSettings each store their value and mark
 * the binding dirty to schedule a rebind. When bindings run, only the item's attachments are read,
 * to show or hide the attachment list, and every other view stays as the adapter set it.
 * hasPendingBindings reports the dirty flag, and setVariable and onFieldChange decline every id.
 */
package fi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.google.android.material.button.MaterialButton
import hi.AssignmentItem

/**
 * Binding of layout assignment_stream_list_item: an assignment of the class stream. The adapter
 * sets the texts, the due date row and the buttons; [item], [viewModel] and [userSettings] are
 * kept for the row's click handlers.
 */
class AssignmentStreamListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * All lookups happen here, and each property is non-null, so a layout without any of these ids
     * makes construction throw.
     */
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvDescription: ExpandableTextView = root.findViewById(R.id.tv_description)
    val tvSeeMore: TextView = root.findViewById(R.id.tv_see_more)
    val btnTranslate: MaterialButton = root.findViewById(R.id.btn_translate)
    val attachmentsView: ExpandableAttachmentList = root.findViewById(R.id.attachments_view)
    val expandableDetails: ExpandableTextView = root.findViewById(R.id.tv_details)
    /**
     * expandableText and attachments are second names for tvDescription and attachmentsView and
     * return the same view objects.
     */
    val expandableText: ExpandableTextView get() = tvDescription
    val attachments: ExpandableAttachmentList get() = attachmentsView
    val tvGoogleClassroom: TextView = root.findViewById(R.id.tv_google_classroom)
    val btnAddScoreLine: MaterialButton = root.findViewById(R.id.btn_add_score_line)
    val clDate: ConstraintLayout = root.findViewById(R.id.cl_date)
    val imageView: ImageView = root.findViewById(R.id.image_view)
    val tvDueDate: TextView = root.findViewById(R.id.tv_due_date)
    var item: AssignmentItem? = null
        private set
    var viewModel: StreamsViewModel? = null
        private set
    /**
     * It is typed Any?, and executeBindings never reads it.
     */
    var userSettings: Any? = null
        private set
    /**
     * Starts true, so a new binding counts as pending until its first binding pass.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    fun setItem(item: AssignmentItem?) {
        this.item = item
        // invalidateAll sets the dirty flag and requests a rebind, so the views update on the next
        // pass, not here.
        invalidateAll()
    }

    fun setViewModel(viewModel: StreamsViewModel?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    fun setUserSettings(userSettings: Any?) {
        this.userSettings = userSettings
        invalidateAll()
    }

    override fun executeBindings() {
        // The flag is cleared before the null check, so a binding with no item reports nothing
        // pending and leaves the views untouched.
        dirty = false
        val item = item ?: return
        // An assignment with no attachments hides the list as GONE, so it takes no space, and one
        // or more attachments shows it.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AssignmentStreamListItemBinding {
            // With attachToParent false, inflate returns the row rather than parent while parent
            // still supplies layout params; the row is added to parent only when requested.
            val binding = AssignmentStreamListItemBinding(
                inflater.inflate(R.layout.assignment_stream_list_item, parent, false)
            )
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun bind(view: View): AssignmentStreamListItemBinding = AssignmentStreamListItemBinding(view)
    }
}
