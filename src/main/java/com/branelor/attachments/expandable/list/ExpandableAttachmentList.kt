package com.branelor.attachments.expandable.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import app.attachments.AttachmentAdapter

/**
 * A list of attachments that shows the first [COLLAPSED_COUNT] rows while collapsed and every row
 * while expanded. A row opens the attachment viewer (AttachmentAdapter).
 */
class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter = AttachmentAdapter()

    private val recyclerView = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        it.adapter = adapter
        it.isNestedScrollingEnabled = false
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private var allAttachments: List<AttachmentUI> = emptyList()

    /** Whether every row is shown. */
    var isExpanded: Boolean = false
        private set

    /** Whether there are more rows than the collapsed list shows. */
    val isExpandable: Boolean
        get() = allAttachments.size > COLLAPSED_COUNT

    fun setAttachments(attachments: List<AttachmentUI>) {
        allAttachments = attachments
        show()
    }

    fun toggle() {
        isExpanded = !isExpanded
        show()
    }

    fun expand() {
        isExpanded = true
        show()
    }

    fun collapse() {
        isExpanded = false
        show()
    }

    /** Back to the collapsed state with the rows already set. */
    fun reset() {
        collapse()
    }

    private fun show() {
        adapter.attachments = if (isExpanded) allAttachments else allAttachments.take(COLLAPSED_COUNT)
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val COLLAPSED_COUNT = 2

        @JvmStatic
        fun toggle(list: ExpandableAttachmentList) = list.toggle()

        @JvmStatic
        fun collapse(list: ExpandableAttachmentList) = list.collapse()
    }
}
