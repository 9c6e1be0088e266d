/*
 * Marks the toolbar filter button as active when a search result is set: its circle background is
 * fully opaque and the icon is tinted colorOnPrimary. With no result, the background is faint
 * (alpha 25 of 255) and the tint is colorPrimary.
 */
package app.media.staff

import android.view.View
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.bralario.R
import app.core.coroutines.resolveAttribute
import ra.IdName

suspend fun StaffFragment.updateFilterIcon(searchResult: IdName?) {
    binding.toolbar.run {
        getChildAt(0).findViewById<View>(R.id.menu_filter)?.apply {
            setBackgroundResource(R.drawable.circle_menu_item_primary)
            background.alpha = if (searchResult != null) 255 else 25
        }
        menu.findItem(R.id.menu_filter).icon?.let { icon ->
            val iconTint = requireContext().resolveAttribute(if (searchResult != null) R.attr.colorOnPrimary else R.attr.colorPrimary)
            icon.setTint(iconTint)
        }
    }
}
