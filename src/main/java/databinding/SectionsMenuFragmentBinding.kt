/*
 * Holds the side menu's views, found by id as Java-visible fields, and a SectionsMenuViewModel
 * reference. The view model arrives either through its property or through setVariable; neither
 * path rebinds, since executeBindings is empty and invalidateAll does nothing, so the owner fills
 * the school name, switch and lists itself. The binding is built by inflating the layout or by
 * wrapping an inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import com.branelor.bralario.R

/**
 * The media side menu (layout sections_menu_fragment): the current school with its organizations
 * switch and selector, the school's sections, and the messages, settings and groups buttons.
 */
class SectionsMenuFragmentBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val tvSelectedSchool: TextView = view.findViewById(R.id.tv_selected_school)

    @JvmField
    val tvSelectedSchoolName: TextView = view.findViewById(R.id.tv_selected_school_name)

    @JvmField
    val switchOrganizations: SwitchCompat = view.findViewById(R.id.switch_organizations)

    @JvmField
    val clSelectClassWrapper: ConstraintLayout = view.findViewById(R.id.cl_select_class_wrapper)

    @JvmField
    val tvMyOrganizationsTitle: TextView = view.findViewById(R.id.tv_my_organizations_title)

    @JvmField
    val organizationRecyclerView: RecyclerView = view.findViewById(R.id.organization_recycler_view)

    @JvmField
    val vDivider: View = view.findViewById(R.id.v_divider)

    @JvmField
    val rvMediaMenuOrganizationSelector: RecyclerView = view.findViewById(R.id.rv_media_menu_organization_selector)

    @JvmField
    val vDivider2: View = view.findViewById(R.id.v_divider2)

    @JvmField
    val tvAllOrganizations: TextView = view.findViewById(R.id.tv_all_organizations)

    @JvmField
    val llUnsubscribeOrganizations: LinearLayout = view.findViewById(R.id.ll_unsubscribe_organizations)

    @JvmField
    val tvMediaMenuMenuTitle: TextView = view.findViewById(R.id.tv_media_menu_menu_title)

    @JvmField
    val sectionsMenuRecyclerView: RecyclerView = view.findViewById(R.id.sections_menu_recycler_view)

    @JvmField
    val homeButton: View = view.findViewById(R.id.home_button)

    @JvmField
    val calendarButton: View = view.findViewById(R.id.calendar_button)

    @JvmField
    val messagesButton: View = view.findViewById(R.id.messages_button)

    @JvmField
    val appSettingsMenuButton: View = view.findViewById(R.id.app_settings_menu_button)

    @JvmField
    val groupsButton: View = view.findViewById(R.id.groups_button)

    /**
     * A plain property with no setter logic: assigning it writes no view and schedules nothing.
     */
    var viewModel: SectionsMenuViewModel? = null

    init {
        setRootTag(view)
    }

    /**
     * Accepts any variable id: the id is never checked, only the value's type.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // The nullable type test is also true for null, so setVariable(id, null) clears viewModel
        // and returns true; a value of any other type, such as a String, leaves it unchanged and
        // returns false.
        if (value is SectionsMenuViewModel?) {
            viewModel = value
            return true
        }
        return false
    }

    override fun executeBindings() {}

    /**
     * Always false, so the library skips executeBindings even after a variable is set.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionsMenuFragmentBinding =
            SectionsMenuFragmentBinding(inflater.inflate(R.layout.sections_menu_fragment, parent, false).also {
                // The inflated root is added to the parent before the binding is built; a null
                // parent skips the add and the views are still found in the detached tree.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): SectionsMenuFragmentBinding = SectionsMenuFragmentBinding(view)
    }
}
