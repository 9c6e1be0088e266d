/*
 * Hand-written binding for a subscribe row in the schools menu that finds the avatar, name view
 * and check box by id. The row's item and view model are held in properties whose setters mark the
 * binding dirty and request a rebind. When the rebind runs, the item's name and checked state are
 * copied into the views.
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
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Binding of layout schools_menu_subscribe_item: the views the screen looks up, found by id.
 */
class SchoolsMenuSubscribeItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val ivSchoolAvatar: ImageView = root.findViewById(R.id.iv_school_avatar)
    val nameView: TextView = root.findViewById(R.id.name_view)
    val checkBox: MaterialCheckBox = root.findViewById(R.id.check_box)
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
        // With no item yet, the views keep whatever they already show; for example, an item named
        // X with checked true shows X and a ticked box.
        val item = item ?: return
        nameView.text = item.name
        checkBox.isChecked = item.checked
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * True from construction until the first executeBindings, and true again after each setter.
     */
    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SchoolsMenuSubscribeItemBinding {
            // Inflation never attaches directly; the root is added to parent only when
            // attachToParent is true and parent is not null.
            val binding = SchoolsMenuSubscribeItemBinding(inflater.inflate(R.layout.schools_menu_subscribe_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SchoolsMenuSubscribeItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): SchoolsMenuSubscribeItemBinding = SchoolsMenuSubscribeItemBinding(view)
    }
}
