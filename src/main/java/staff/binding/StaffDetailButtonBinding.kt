/*
 * Binds the staff detail button layout: a string resource id stored in elementType becomes the
 * button's text on the next bindings run. Setting the field marks the binding dirty and asks for a
 * rebind, and executeBindings clears the flag before applying the value.
 */
package staff.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout staff_detail_button: the views the screen looks up, found by id.
 */
class StaffDetailButtonBinding(root: View) : ViewDataBinding(null, root, 0) {
    val button: MaterialButton = root.findViewById(R.id.btn_staff_detail)
    var elementType: Int? = null
        set(value) {
            field = value
            invalidateAll()
        }
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // A null elementType leaves the button's current text untouched, but the flag is still
        // cleared, so hasPendingBindings then reports false.
        val elementType = elementType ?: return
        // setText with an Int reads it as a string resource id, not as text, so the value must
        // name a string resource.
        button.setText(elementType)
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StaffDetailButtonBinding {
            val binding = StaffDetailButtonBinding(inflater.inflate(R.layout.staff_detail_button, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): StaffDetailButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): StaffDetailButtonBinding = StaffDetailButtonBinding(view)
    }
}
