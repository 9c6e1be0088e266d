/*
 * Hand-written binding for a schools menu row that finds its two image views and its name view by
 * id and holds the row's item and view model. Setting either property marks the binding dirty and
 * asks for a rebind, and executeBindings clears the flag.
 */
package com.branelor.media.organization.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.school.model.PageLoadState
import com.branelor.bralario.R
import com.branelor.media.organization.ui.SchoolsMenuViewModel

/**
 * Binding of layout schools_menu_item: the views the screen looks up, found by id.
 */
class SchoolsMenuItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Lookups run once at construction, so the views must exist in the root passed in; a null from
     * findViewById fails these non-null properties.
     */
    val ivSchoolAvatar: ImageView = root.findViewById(R.id.iv_school_avatar)
    val nameView: TextView = root.findViewById(R.id.name_view)
    val ivFavOrg: ImageView = root.findViewById(R.id.iv_fav_org)
    var item: PageLoadState? = null
        set(value) {
            field = value
            invalidateAll()
        }
    var viewModel: SchoolsMenuViewModel? = null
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
    }

    /**
     * With no observed fields and no variable ids, item and viewModel can be set only through
     * their properties.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SchoolsMenuItemBinding {
            // The view is inflated unattached and added afterwards, so attachToParent with a null
            // parent adds nothing.
            val binding = SchoolsMenuItemBinding(inflater.inflate(R.layout.schools_menu_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SchoolsMenuItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): SchoolsMenuItemBinding = SchoolsMenuItemBinding(view)
    }
}
