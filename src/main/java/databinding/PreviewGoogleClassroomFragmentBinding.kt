/*
 * Holds the Classroom preview's toolbar, due date, instructions, attachments list and link text,
 * found by id, as Java-visible fields. It has no inflate or bind factory, so the owner inflates
 * the layout and passes its root to the constructor. Nothing is bound or observed: every
 * data-binding hook does nothing or answers false, and invalidateAll requests no rebind.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar

/**
 * The Google Classroom preview (layout preview_google_classroom_fragment): title, due date,
 * instructions, attachments and the link to the assignment in Classroom.
 */
class PreviewGoogleClassroomFragmentBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    @JvmField val topBarLayout: MaterialToolbar = root.findViewById(R.id.top_bar_layout)
    @JvmField val tvDueDate: TextView = root.findViewById(R.id.tv_due_date)
    @JvmField val tvInstructionsTitle: TextView = root.findViewById(R.id.tv_instructions_title)
    @JvmField val tvInstructions: ExpandableTextView = root.findViewById(R.id.tv_instructions)
    @JvmField val tvAttachmentTitle: TextView = root.findViewById(R.id.tv_attachment_title)
    @JvmField val attachmentsList: ExpandableAttachmentList = root.findViewById(R.id.attachments_list)
    @JvmField val attachLinkText: TextView = root.findViewById(R.id.attach_link_text)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Always false, so the library never runs executeBindings for this binding.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}
}
