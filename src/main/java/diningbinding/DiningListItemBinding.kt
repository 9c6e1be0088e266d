/*
 * Binds one day's dining menu to a list row: the title and the three meal texts. Setting menu or
 * viewModel raises the dirty flag and requests a rebind, and the next pass writes the menu into
 * the views. The companion builds DiningListItemBindingImpl, so rows get the subclass that keeps
 * its own flags.
 */
package diningbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.branelor.media.dining.ui.DiningViewModel
import diningmodels.DiningMenu

/**
 * Binding of layout dining_list_item: the views the screen looks up, found by id.
 */
open class DiningListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val tvMenuTitle: TextView = root.findViewById(R.id.tv_menu_title)
    val tvBreakfast: TextView = root.findViewById(R.id.tv_breakfast)
    val tvLunch: TextView = root.findViewById(R.id.tv_lunch)
    val tvDinner: TextView = root.findViewById(R.id.tv_dinner)
    var menu: DiningMenu? = null
        set(value) {
            field = value
            // Any assignment, even of the same menu, schedules a full rebind.
            invalidateAll()
        }
    var viewModel: DiningViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    private var dirty = true

    init {
        setRootTag(root)
    }

    /** The text appearance of the day's title. */
    fun setTitleTextAppearance(style: Int) {
        tvMenuTitle.setTextAppearance(style)
    }

    /** The text appearance of the meals. */
    fun setBodyTextAppearance(style: Int) {
        tvBreakfast.setTextAppearance(style)
        tvLunch.setTextAppearance(style)
        tvDinner.setTextAppearance(style)
    }

    override fun executeBindings() {
        dirty = false
        // With no menu the views keep whatever they last showed, yet the binding counts as clean.
        val menu = menu ?: return
        // Joins the weekday and the trimmed month and day, skipping empty parts: Tue, Mar, 5 gives
        // "Tue, Mar 5"; Tue with an empty month and day gives "Tue".
        tvMenuTitle.text = listOf(menu.dayOfWeek, "${menu.month} ${menu.day}".trim()).filter { it.isNotEmpty() }.joinToString(", ")
        tvBreakfast.text = menu.breakfastItems
        // An empty meal text hides its view with GONE so it takes no space in the row.
        tvBreakfast.visibility = if (menu.breakfastItems.isEmpty()) View.GONE else View.VISIBLE
        tvLunch.text = menu.lunchItems
        tvLunch.visibility = if (menu.lunchItems.isEmpty()) View.GONE else View.VISIBLE
        tvDinner.text = menu.dinnerItems
        tvDinner.visibility = if (menu.dinnerItems.isEmpty()) View.GONE else View.VISIBLE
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiningListItemBinding {
            // Inflates without attaching so the lookups by id run on the new root first; the root
            // is added to parent only on request.
            val binding = DiningListItemBindingImpl(inflater.inflate(R.layout.dining_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DiningListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): DiningListItemBinding = DiningListItemBindingImpl(view)
    }
}
