/*
 * Binds one submission-history row to a SubmissionHistoryUI view model, pushing its status text,
 * the item's label and text, and the item's attachments into the row's views while toggling their
 * visibility. Views are located once through mapBindings and passed to the superclass. The
 * constructor, invalidateAll and executeBindings then share mDirtyFlags under the instance lock,
 * and a pass rebinds only when a bit in the 0x3 mask is set.
 */
package app.databinding2

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.bralario.R
import com.google.android.material.chip.Chip

import app.submissions.SubmissionHistoryItem
import app.submissions.SubmissionHistoryUI

/**
 * Receives the array filled by mapBindings and hands entries to the superclass by index: the root
 * ConstraintLayout is at 0, and chip_late, iv_status and tv_history_status sit at the slots 8, 5
 * and 7 registered in sViewsWithIds.
 */
class SubmissionHistoryItemBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : SubmissionHistoryListItemBinding(
    view,
    bindings[8] as Chip?,
    bindings[4] as ExpandableAttachmentList?,
    bindings[5] as ImageView?,
    bindings[2] as TextView?,
    bindings[1] as TextView?,
    bindings[7] as TextView?,
    bindings[3] as ExpandableTextView?
) {
    /**
     * Bitmask of pending changes, read and written only inside synchronized(this); it starts with
     * every bit set until init replaces it with 0x2.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Requests nine slots, enough for the highest index used here, 8.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds))

    /**
     * Clears the bound views' tags, attaches this binding to the root view under R.id.dataBinding,
     * then marks bit 0x2 so the first pass fills every view.
     */
    init {
        attachmentList.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        tvLabel.setTag(null)
        tvStatus.setTag(null)
        tvText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so the next pass rebinds every
     * view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Returns false for every variable id, so nothing is stored through this path.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Stays true from init or invalidateAll until executeBindings resets the flags to zero.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, source: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var viewModelStatusText: String? = null
        var viewModelItemText: String? = null
        var viewModelItemLabel: String? = null
        var viewModelItemTextBoolean: Boolean = false
        var dirtyFlagsLocal: Long = 0
        // Copying and clearing under the lock means a change arriving mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0x0
        }
        val viewModel: SubmissionHistoryUI? = mViewModel
        var viewModelItem: SubmissionHistoryItem? = null
        var viewModelAttachmentsSize: Int = 0
        var viewModelAttachmentsSizeBoolean: Boolean = false
        if ((dirtyFlagsLocal and 0x3L) != 0x0L) {
            if (viewModel != null) {
                viewModelStatusText = viewModel.statusText
                viewModelItem = viewModel.item
            }
            if (viewModelItem != null) {
                viewModelItemText = viewModelItem.text
                viewModelItemLabel = viewModelItem.label
            }
            // TextUtils.isEmpty treats null and empty alike, so a missing item or blank text hides
            // tvText.
            if (!TextUtils.isEmpty(viewModelItemText)) {
                viewModelItemTextBoolean = true
            }
            val viewModelAttachments = viewModelItem?.attachments
            if (viewModelAttachments != null) {
                viewModelAttachmentsSize = viewModelAttachments.size
            }
            // Three attachments give size 3 and show the list; a null item or null list leaves
            // size 0 and hides it.
            if (viewModelAttachmentsSize > 0) {
                viewModelAttachmentsSizeBoolean = true
            }
        }
        if ((dirtyFlagsLocal and 0x3L) != 0x0L) {
            app.adapters.BindingAdapters.setVisible(attachmentList, viewModelAttachmentsSizeBoolean)
            val viewModelAttachments = viewModelItem?.attachments
            // With a null list, setAttachments is skipped and the hidden view keeps its earlier
            // attachments.
            if (viewModelAttachments != null) {
                attachmentList.setAttachments(viewModelAttachments)
            }
            app.binding.BindingAdapters.bindText(tvLabel, viewModelItemLabel)
            app.binding.BindingAdapters.bindText(tvStatus, viewModelStatusText)
            app.adapters.BindingAdapters.setVisible(tvText, viewModelItemTextBoolean)
            tvText.setExpandableText(viewModelItemText)
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                tvLabel.setContentDescription(viewModelItemLabel)
                tvStatus.setContentDescription(viewModelStatusText)
                tvText.setContentDescription(viewModelItemText)
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Maps view ids to the array slots that mapBindings fills for the constructor.
         */
        init {
            sViewsWithIds.put(R.id.iv_status, 5)
            sViewsWithIds.put(R.id.cv_submission_history, 6)
            sViewsWithIds.put(R.id.tv_history_status, 7)
            sViewsWithIds.put(R.id.chip_late, 8)
        }
    }
}
