/*
 * Binding for streams_fragment that looks up each view once by id when it is built and exposes
 * them as Java fields. The binding-expression hooks do nothing, so no view updates itself from the
 * view model and all view changes come from the fragment's code.
 */
package com.branelor.rooms.streams.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.core.ui.customviews.WaitListProgress

/**
 * The class stream (layout streams_fragment): the posts, the loading and translation progress,
 * the empty text, the post count badge and the notification permission banner and notice.
 */
class StreamsFragmentBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * The lookups run in the constructor, so the root passed in must already hold each of these
     * ids.
     */
    @JvmField val rvStreamsList: RecyclerView = root.findViewById(R.id.rv_streams_list)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
    @JvmField val wlpProgressList: WaitListProgress = root.findViewById(R.id.wlp_progress_list)
    @JvmField val txtEmptyResults: TextView = root.findViewById(R.id.txt_empty_results)
    @JvmField val translationProgress: ProgressBar = root.findViewById(R.id.translation_progress)
    @JvmField val badgePill: TextView = root.findViewById(R.id.badge_pill)
    @JvmField val notice: View = root.findViewById(R.id.notice)
    @JvmField val permissionEmbedded: PermissionEmbedded = root.findViewById(R.id.permission_embedded)

    /**
     * Only stored: executeBindings is empty, so setting it pushes nothing into the views.
     */
    var viewModel: StreamsViewModel? = null

    init {
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}
}
