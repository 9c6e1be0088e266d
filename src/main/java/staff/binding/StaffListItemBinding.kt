/*
 * Holds the three views of one staff list row, found by id when the binding is built, and fills
 * them from a StaffMemberUI. Setting member, position or viewModel marks the binding dirty and
 * asks the data binding framework to rebind. The framework then calls executeBindings, which
 * writes the name, title and avatar. Rows come from inflate, or from bind over a view that is
 * already inflated.
 */
package staff.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.bumptech.glide.Glide

/**
 * Binding of layout staff_list_item: the views the screen looks up, found by id.
 */
class StaffListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val avatarImage: ImageView = root.findViewById(R.id.iv_staff_avatar)
    val nameView: TextView = root.findViewById(R.id.tv_staff_name)
    val titleView: TextView = root.findViewById(R.id.tv_staff_title)
    var position: Int? = null
        set(value) {
            field = value
            invalidateAll()
        }
    var member: StaffMemberUI? = null
        set(value) {
            field = value
            invalidateAll()
        }
    var viewModel: StaffViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * Starts true, so the row reports pending bindings until its first executeBindings runs.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // With no member nothing is written, so the views keep whatever they showed before.
        val member = member ?: return
        // A blank fullName falls back to first and last name. For example, first "Ana" and last ""
        // gives "Ana" once trimmed.
        nameView.text = member.fullName.ifEmpty { "${member.first} ${member.last}".trim() }
        titleView.text = member.title
        Glide.with(avatarImage).load(member.avatar).circleCrop().into(avatarImage)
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StaffListItemBinding {
            // The row is inflated unattached and then added by hand, so a null parent with
            // attachToParent true leaves the row detached.
            val binding = StaffListItemBinding(inflater.inflate(R.layout.staff_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): StaffListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): StaffListItemBinding = StaffListItemBinding(view)
    }
}
