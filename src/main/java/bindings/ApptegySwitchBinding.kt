package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R

/** Binding of branelor_switch (a merge layout): the two labels and the sliding thumb. */
class ApptegySwitchBinding(rootViews: Array<View>) :
    ViewDataBinding(null as DataBindingComponent?, rootViews[0], 0) {

    @JvmField
    val organizationLabel: TextView = findIn(rootViews, R.id.organization_label)

    @JvmField
    val secondaryLabel: TextView = findIn(rootViews, R.id.secondary_label)

    @JvmField
    val switchThumb: View = findIn(rootViews, R.id.switch_thumb)

    /** The labels and the thumb under the names the switch's animation uses. */
    val title: TextView get() = organizationLabel

    val subtitle: TextView get() = secondaryLabel

    val thumb: View get() = switchThumb

    init {
        setRootTag(rootViews)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    companion object {
        /** Inflates the merge layout into [parent] (it must attach) and binds the new children. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ApptegySwitchBinding {
            val start = parent.childCount
            inflater.inflate(R.layout.branelor_switch, parent, true)
            return ApptegySwitchBinding(Array(parent.childCount - start) { parent.getChildAt(start + it) })
        }
    }
}
