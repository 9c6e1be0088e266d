/*
 * Binds one assignment card of the classwork list. The constructor looks up each view by id and
 * passes them in order to ClassworkDetailBinding, and the getters below return those same views
 * under the list's names. Setting item stores the assignment as the binding component and calls
 * invalidateAll, which marks the binding dirty and requests a rebind. executeBindings then clears
 * the flag and writes the title and max points. inflate builds the binding from the layout and
 * attaches its root only when asked.
 */
package app.classwork.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.assignment.AssignmentUI2
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * One assignment card of the classwork list (layout assignment_list_item), with the view names
 * the list code uses; the detail binding's fields point at the same views.
 */
class AssignmentListItemBinding(root: View) : ClassworkDetailBinding(
    root,
    root.findViewById(R.id.attachments),
    root.findViewById(R.id.btn_add_score_line),
    root.findViewById(R.id.b_collapse),
    root.findViewById(R.id.chip_read_only),
    root.findViewById(R.id.iv_clock),
    root.findViewById(R.id.tv_title),
    root.findViewById(R.id.tv_max_points),
    root.findViewById(R.id.tv_instructions),
    root.findViewById(R.id.tv_due_date),
    root.findViewById(R.id.tv_see_more),
    root.findViewById(R.id.tv_status)
) {
    /**
     * Each getter returns a base field filled from a constructor argument, so reordering those
     * arguments changes which view a getter returns.
     */
    val attachments: ExpandableAttachmentList get() = attachmentList
    val btnAddScoreLine: MaterialButton get() = primaryButton
    val bCollapse: MaterialButton get() = secondaryButton
    val chipReadOnly: Chip get() = chip
    val ivClock: ImageView get() = imageView
    val tvMaxPoints: TextView get() = subtitleView
    val tvInstructions: ExpandableTextView get() = descriptionView
    val tvDueDate: MaterialTextView get() = dateView
    val tvSeeMore: TextView get() = authorView

    @JvmField
    val tvGoogleClassroom: TextView = root.findViewById(R.id.tv_google_classroom)

    /** The assignment shown on the card. */
    var item: AssignmentUI2?
        get() = bindingComponent
        set(value) {
            bindingComponent = value
            invalidateAll()
        }

    /**
     * Starts true, so hasPendingBindings reports work before the first executeBindings.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // With no item the flag is still cleared, and the views keep whatever text they had.
        val assignment = bindingComponent ?: return
        titleView.text = assignment.title
        tvMaxPoints.text = assignment.maxPoints
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Returning false handles no variable id here, so the assignment reaches the card only through
     * item.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AssignmentListItemBinding {
            // Inflates with attachToParent false so the binding wraps the root first; a null
            // parent skips the add below.
            val binding = AssignmentListItemBinding(inflater.inflate(R.layout.assignment_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}
