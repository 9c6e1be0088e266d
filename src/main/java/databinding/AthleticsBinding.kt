/*
 * Binding for athletics_fragment that looks its five views up by id once and tracks a single dirty
 * flag, since it binds no expressions. inflate and bind always return the AthleticsBindingImpl
 * subclass.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

/**
 * Binding of layout athletics_fragment: the views the screen looks up, found by id.
 */
open class AthleticsBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * These properties are declared non-null, so a layout lacking any of these ids fails with a
     * NullPointerException while the binding is built.
     */
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val filterButton: MaterialButton = root.findViewById(R.id.filter_button)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    /**
     * Starts true, so the binding reports pending work until its first pass.
     */
    private var dirty = true

    init {
        // Tags the root so the binding can later be found from the view.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AthleticsBinding {
            // Inflated unattached, then added by hand only when asked and a parent exists.
            val binding = AthleticsBindingImpl(inflater.inflate(R.layout.athletics_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AthleticsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): AthleticsBinding = AthleticsBindingImpl(view)
    }
}
