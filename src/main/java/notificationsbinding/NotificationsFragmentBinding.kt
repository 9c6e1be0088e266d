/*
 * Holds the notifications screen's views, looked up by id when the binding is built, and an
 * optional view model. It binds no expressions: setting viewModel or invalidateAll raises a dirty
 * flag and asks for a rebind, and executeBindings only clears it. Use inflate or bind to create
 * one.
 */
package notificationsbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.R
import com.branelor.media.notifications.ui.NotificationsViewModel
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout notifications_fragment: the views the screen looks up, found by id.
 */
class NotificationsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout)
    val notificationsRecyclerView: RecyclerView = root.findViewById(R.id.notifications_recycler_view)
    val tvEmptyResults: TextView = root.findViewById(R.id.tv_empty_results)
    var viewModel: NotificationsViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * Starts true, so hasPendingBindings reports work until the first executeBindings.
     */
    private var dirty = true

    init {
        // Links the root view to this binding for the library's lookups.
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
    }

    /**
     * No variables or observed fields exist, so every change and variable id is refused.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationsFragmentBinding {
            // Inflated unattached; it joins parent only when attachToParent is set, and a null
            // parent is skipped.
            val binding = NotificationsFragmentBinding(inflater.inflate(R.layout.notifications_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationsFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): NotificationsFragmentBinding = NotificationsFragmentBinding(view)
    }
}
