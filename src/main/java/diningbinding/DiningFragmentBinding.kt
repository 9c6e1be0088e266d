/*
 * Holds the views of the dining screen's layout, each found once by id when the binding is built
 * from the root view. The layout has no bound variables, so a binding pass does nothing but clear
 * the pending flag that invalidateAll raises. The companion either inflates the layout or wraps a
 * view that already exists.
 */
package diningbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout dining_fragment: the views the screen looks up, found by id.
 */
class DiningFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val clDiningFragment: ConstraintLayout = root.findViewById(R.id.cl_dining_fragment)
    val nsvDining: NestedScrollView = root.findViewById(R.id.nsv_dining)
    val clDiningFragmentDetails: ConstraintLayout = root.findViewById(R.id.cl_dining_fragment_details)
    val rvDiningFragment: RecyclerView = root.findViewById(R.id.rv_dining_fragment)
    val verticalSeparator: View = root.findViewById(R.id.vertical_separator)
    val tvDiningFragmentNoPosts: TextView = root.findViewById(R.id.tv_dining_fragment_no_posts)
    val btnUsdaDisclaimer: MaterialButton = root.findViewById(R.id.btn_usda_disclaimer)
    /**
     * True until the first binding pass, so hasPendingBindings reports pending work for a new
     * binding.
     */
    private var dirty = true

    init {
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiningFragmentBinding {
            // Inflates without attaching so the views exist before the binding looks them up;
            // attachToParent then adds the root only when a parent is given.
            val binding = DiningFragmentBinding(inflater.inflate(R.layout.dining_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DiningFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): DiningFragmentBinding = DiningFragmentBinding(view)
    }
}
