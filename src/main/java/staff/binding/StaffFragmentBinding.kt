/*
 * Binds the staff list screen layout, looking up its toolbar, refresh layout, list and
 * empty-results text once by id. The view model can be set on it, and each set marks the binding
 * dirty and requests a rebind. executeBindings only clears that flag, so no view is written from
 * here.
 */
package staff.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.R
import com.branelor.media.staff.ui.StaffViewModel
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout staff_fragment: the views the screen looks up, found by id.
 */
class StaffFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val txtEmptyResults: TextView = root.findViewById(R.id.txt_empty_results)
    var viewModel: StaffViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * Starts true, so hasPendingBindings reports a run as due right after construction.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StaffFragmentBinding {
            // The parent is passed only for its layout params. Attaching happens afterwards, and
            // only when attachToParent is set and the parent is non-null.
            val binding = StaffFragmentBinding(inflater.inflate(R.layout.staff_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): StaffFragmentBinding = inflate(inflater, null, false)

        /**
         * Wraps a view that is already inflated; all four ids must be present, or construction
         * throws.
         */
        @JvmStatic
        fun bind(view: View): StaffFragmentBinding = StaffFragmentBinding(view)
    }
}
