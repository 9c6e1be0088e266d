package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bralario.binding.MessageInfoBinding
import com.branelor.bralario.R
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel

/**
 * The binding behind a seen/sent row (layout seen_sent_message_item): the participant's avatar and
 * label (views tagged binding_1 and binding_2) and the name on the right. The adapter sets the
 * participant and the view model and marks the bits of [mDirtyFlags] it changed (1: participant,
 * 2: flagged, 4: view model).
 */
class ParticipantItemBinding(view: View) : MessageInfoBinding(
    view,
    view.findViewWithTag<ImageView>("binding_1"),
    null,
    view.findViewWithTag<TextView>("binding_2"),
    view.findViewById(R.id.rightLabel)
) {

    @JvmField
    var mParticipant: Any? = null

    @JvmField
    var mViewModel: MessagesThreadDetailsViewModel? = null

    @JvmField
    var mDirtyFlags: Long = 0L

    init {
        setRootTag(view)
    }

    override fun setFlagged(bool: Boolean?) {
        flagged = bool
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        viewModel = mViewModel
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = mDirtyFlags or 7L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
