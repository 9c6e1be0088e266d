/*
 * Wraps the inflated schools menu sheet, looking up each of its views by id once at construction.
 * It binds no variables, so its only state is one flag that invalidateAll sets and executeBindings
 * clears, which hasPendingBindings reports. Callers get an instance from inflate or bind, then
 * read the view fields directly.
 */
package schoolsmenubinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Binding of layout schools_menu_bottom_sheet_dialog: the views the screen looks up, found by id.
 */
class SchoolsMenuBottomSheetDialogBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Every lookup runs in the constructor, and the fields are non-null, so a layout missing any
     * of these ids makes construction throw.
     */
    val btnClose: MaterialButton = root.findViewById(R.id.btn_close)
    val btnCancel: FrameLayout = root.findViewById(R.id.btn_cancel)
    val btnSecondary: FrameLayout = root.findViewById(R.id.btn_secondary)
    val btnDone: MaterialButton = root.findViewById(R.id.btn_done)
    val subscribeSchoolsTitle: TextView = root.findViewById(R.id.subscribe_schools_title)
    val searchEditText: TextInputEditText = root.findViewById(R.id.search_edit_text)
    val btnMySchools: MaterialButton = root.findViewById(R.id.btn_my_schools)
    val btnAllSchools: MaterialButton = root.findViewById(R.id.btn_all_schools)
    val schoolElements: LinearLayout = root.findViewById(R.id.school_elements)
    val rvSchools: RecyclerView = root.findViewById(R.id.rv_schools)
    val subscribeElements: LinearLayout = root.findViewById(R.id.subscribe_elements)
    val rvSubscribeSchools: RecyclerView = root.findViewById(R.id.rv_subscribe_schools)
    val subscribeSchoolsButton: ExtendedFloatingActionButton = root.findViewById(R.id.subscribe_schools_button)
    /**
     * Starts true, so a pending-bindings run is reported right after construction.
     */
    private var dirty = true

    init {
        // Tags the root with this binding, so the data binding library can find it again from the
        // view.
        setRootTag(root)
    }

    /** The subscribe button, under the name the dialog uses. */
    val subscribeButton: ExtendedFloatingActionButton
        get() = subscribeSchoolsButton

    /** The search field, under the name the dialog uses. */
    val etSearch: TextInputEditText
        get() = searchEditText

    override fun executeBindings() {
        dirty = false
    }

    /**
     * There are no observable fields or variables, so every change and every variable is reported
     * as not handled.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SchoolsMenuBottomSheetDialogBinding {
            // Inflates with the parent only for its layout params and without attaching. The root
            // is then added when attachToParent is set; a null parent leaves it detached.
            val binding = SchoolsMenuBottomSheetDialogBinding(inflater.inflate(R.layout.schools_menu_bottom_sheet_dialog, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SchoolsMenuBottomSheetDialogBinding = inflate(inflater, null, false)

        /**
         * Wraps a view that is already inflated; each call builds a new binding and repeats every
         * lookup.
         */
        @JvmStatic
        fun bind(view: View): SchoolsMenuBottomSheetDialogBinding = SchoolsMenuBottomSheetDialogBinding(view)
    }
}
