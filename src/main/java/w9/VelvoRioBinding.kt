/*
 * Binds the rooms menu layout. Every field is looked up by id once, when the binding is built, so
 * a layout lacking any of these ids makes construction throw. inflate creates the view and then
 * the binding, while bind wraps a view that already exists. dropdownToggle and rvVelvoRioClasses
 * are other names for two of the fields and return the same view objects.
 */
package w9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.viewbinding.ViewBinding
import com.branelor.bralario.R

/**
 * The rooms side menu (layout rooms_menu_fragment): the ward's profile, the wards, the class
 * dropdown with its classes, the class's features, and the settings and close buttons.
 */
class VelvoRioBinding(private val rootView: View) : ViewBinding {

    @JvmField
    val tvVelvoRioSelectClassDropdownTitle: TextView = rootView.findViewById(R.id.tv_velvo_rio_select_class_dropdown_title)

    /**
     * This check box is also returned by dropdownToggle, so both names refer to one view and its
     * checked state.
     */
    @JvmField
    val cbVelvoRioSelectClassDropdownIcon: CheckBox = rootView.findViewById(R.id.cb_velvo_rio_select_class_dropdown_icon)

    @JvmField
    val vVelvoRioSelectClassDropdownBadge: View = rootView.findViewById(R.id.v_velvo_rio_select_class_dropdown_badge)

    @JvmField
    val vDivider3: View = rootView.findViewById(R.id.v_divider3)

    /**
     * rvVelvoRioClasses returns this same RecyclerView.
     */
    @JvmField
    val rvVelvoRioClassSelector: RecyclerView = rootView.findViewById(R.id.rv_velvo_rio_class_selector)

    @JvmField
    val rvVelvoRioWardsSelector: RecyclerView = rootView.findViewById(R.id.rv_velvo_rio_wards_selector)

    @JvmField
    val rvVelvoRioClassFeatureSelector: RecyclerView = rootView.findViewById(R.id.rv_velvo_rio_class_feature_selector)

    @JvmField
    val fabCloseVelvoRio: FloatingActionButton = rootView.findViewById(R.id.fab_close_velvo_rio)

    @JvmField
    val btnClassSettings: MaterialButton = rootView.findViewById(R.id.btn_class_settings)

    @JvmField
    val ivVelvoRioUserProfilePicture: ImageView = rootView.findViewById(R.id.iv_velvo_rio_user_profile_picture)

    @JvmField
    val tvVelvoRioStudentName: TextView = rootView.findViewById(R.id.tv_velvo_rio_student_name)

    @JvmField
    val tvVelvoRioStudentTitle: TextView = rootView.findViewById(R.id.tv_velvo_rio_student_title)

    @JvmField
    val tvVelvoRioStudentId: TextView = rootView.findViewById(R.id.tv_velvo_rio_student_id)

    @JvmField
    val vDivider: View = rootView.findViewById(R.id.v_divider)

    @JvmField
    val vDivider2: View = rootView.findViewById(R.id.v_divider2)

    @JvmField
    val clSelectClassWrapper: ConstraintLayout = rootView.findViewById(R.id.cl_select_class_wrapper)

    @JvmField
    val tvVelvoRioSelectedClass: TextView = rootView.findViewById(R.id.tv_velvo_rio_selected_class)

    @JvmField
    val tvVelvoRioEmptyClasses: TextView = rootView.findViewById(R.id.tv_velvo_rio_empty_classes)

    @JvmField
    val tvFeatureTitle: TextView = rootView.findViewById(R.id.tv_feature_title)

    @JvmField
    val tvVelvoRioFeaturesState: TextView = rootView.findViewById(R.id.tv_velvo_rio_features_state)

    /** The class dropdown's toggle (its check box). */
    val dropdownToggle: CheckBox get() = cbVelvoRioSelectClassDropdownIcon

    /** The class list of the dropdown. */
    val rvVelvoRioClasses: RecyclerView get() = rvVelvoRioClassSelector

    /**
     * Returns the view given to the constructor, whether it came from inflate or from bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VelvoRioBinding {
            // Inflating with attachToParent false applies the parent's layout params but leaves
            // the view detached; attaching, if wanted, is done by hand on the next line.
            val view = inflater.inflate(R.layout.rooms_menu_fragment, parent, false)
            // With a null parent the safe call skips addView, so the view stays detached even when
            // attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return VelvoRioBinding(view)
        }

        /**
         * bind does no inflation, so the given view must already hold the rooms menu's views, or
         * the field lookups throw.
         */
        @JvmStatic
        fun bind(view: View): VelvoRioBinding = VelvoRioBinding(view)
    }
}
