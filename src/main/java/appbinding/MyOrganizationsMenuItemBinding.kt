/*
 * Wraps one organization row: the avatar and name views are found once, when the binding is built,
 * and every binding hook does nothing, so callers set the image and the text on these fields
 * directly.
 */
package appbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R

/** One of the user's organizations in the media side menu (layout my_organizations_menu_item). */
class MyOrganizationsMenuItemBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val ivOrganizationAvatar: ImageView = view.findViewById(R.id.iv_organization_avatar)

    @JvmField
    val tvOrganizationName: TextView = view.findViewById(R.id.tv_organization_name)

    init {
        setRootTag(view)
    }

    /**
     * Every variable is refused, whatever its id or value.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MyOrganizationsMenuItemBinding =
            MyOrganizationsMenuItemBinding(inflater.inflate(R.layout.my_organizations_menu_item, parent, false).also {
                // The view is added to parent only when attachToParent is true and parent is not
                // null; otherwise it stays detached.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): MyOrganizationsMenuItemBinding = MyOrganizationsMenuItemBinding(view)
    }
}
