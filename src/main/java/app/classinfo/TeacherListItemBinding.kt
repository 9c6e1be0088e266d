/*
 * Holds the views of one teacher row and binds the teacher's e-mail to it. Setting teacher marks
 * the binding dirty and requests a rebind; executeBindings then writes the e-mail and clears the
 * flag.
 */
package app.classinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import classmodel.Teacher
import com.branelor.bralario.R

/**
 * One teacher row of the class info screen (layout teacher_list_item). The adapter writes the
 * joined name; the binding shows the e-mail of [teacher].
 */
class TeacherListItemBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {

    @JvmField
    val teacherName: TextView = root.findViewById(R.id.teacher_name)

    @JvmField
    val teacherEmail: TextView = root.findViewById(R.id.teacher_email)

    var teacher: Teacher? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * Starts true, so hasPendingBindings reports work before any teacher is set.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    /**
     * A null teacher clears the e-mail text.
     */
    override fun executeBindings() {
        dirty = false
        teacherEmail.text = teacher?.email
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TeacherListItemBinding {
            // The layout is inflated without being attached. The root is added to parent only when
            // attachToParent is true, and a null parent skips the add.
            val binding = TeacherListItemBinding(inflater.inflate(R.layout.teacher_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}
