/*
 * Data-binding holder for one submission history row. The constructor receives the child views and
 * keeps them as non-null fields, finding the root layout and details button itself. The bound
 * model lives in mViewModel; assigning uiModel stores it and invalidates every binding so the next
 * pass redraws the row. inflate creates the row view unattached, adds it to the parent when asked,
 * and wraps it in SubmissionHistoryItemBinding.
 */
package app.databinding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.assignment.model.SubmissionHistoryUI
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.chip.Chip

/**
 * One row of the submission history (layout submission_history_list_item): status icon and text,
 * late badge, label, text, attachments and the details button. [uiModel] is the row bound.
 */
abstract class SubmissionHistoryListItemBinding(
    view: View,
    lateBadge: Chip?,
    attachmentList: ExpandableAttachmentList?,
    statusIcon: ImageView?,
    tvLabel: TextView?,
    tvStatus: TextView?,
    statusText: TextView?,
    tvText: ExpandableTextView?
) : ViewDataBinding(null as Any?, view, 0) {

    /**
     * Each !! throws NullPointerException during construction when its view is missing, so a
     * layout without one of these ids fails at once and not later at bind time.
     */
    @JvmField
    val lateBadge: Chip = lateBadge!!

    @JvmField
    val attachmentList: ExpandableAttachmentList = attachmentList!!

    @JvmField
    val statusIcon: ImageView = statusIcon!!

    @JvmField
    val tvLabel: TextView = tvLabel!!

    @JvmField
    val tvStatus: TextView = tvStatus!!

    @JvmField
    val statusText: TextView = statusText!!

    @JvmField
    val tvText: ExpandableTextView = tvText!!

    /**
     * The cast requires the row layout's root to be a ConstraintLayout.
     */
    @JvmField
    val rootLayout: ConstraintLayout = view as ConstraintLayout

    @JvmField
    val detailsButton: View = view.findViewById(R.id.details_button)

    /** The attachments list, under the name the row's click listener uses. */
    val etlAttachments: ExpandableAttachmentList get() = attachmentList

    val attachmentsExpander: ExpandableAttachmentList get() = attachmentList

    @JvmField
    var mViewModel: SubmissionHistoryUI? = null

    /** The row shown; setting it rebinds the row. */
    var uiModel: SubmissionHistoryUI?
        get() = mViewModel
        set(value) {
            mViewModel = value
            // Runs after the store, so the rebind reads the new model.
            invalidateAll()
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmissionHistoryListItemBinding {
            val view = inflater.inflate(R.layout.submission_history_list_item, parent, false)
            // With attachToParent true but no parent, the view simply stays unattached.
            if (attachToParent) parent?.addView(view)
            return SubmissionHistoryItemBinding(view)
        }
    }
}
