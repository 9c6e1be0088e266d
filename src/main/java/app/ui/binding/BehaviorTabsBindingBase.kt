package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.branelor.bralario.R
import com.branelor.pbis.behavior.BehaviorViewModel
import com.google.android.material.tabs.TabLayout

/** Binding of behavior_fragment: the behaviour tabs over their pager, and the screen's [vm]. */
open class BehaviorTabsBindingBase(root: View) : ViewDataBinding(null as DataBindingComponent?, root, 0) {

    @JvmField
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)

    @JvmField
    val pager: ViewPager2 = root.findViewById(R.id.pager)

    /** The layout reads nothing from it yet; the screen hands it over for its children. */
    var vm: BehaviorViewModel? = null

    init {
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is BehaviorViewModel?) return false
        vm = value
        return true
    }

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false
}
