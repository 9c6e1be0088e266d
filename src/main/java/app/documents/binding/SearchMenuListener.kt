/*
 * Serves the search items of two screens from one class, choosing behaviour by kind and casting
 * the fragment to match, so a mismatched pair throws ClassCastException. Every path returns true,
 * which lets the item expand or collapse. On the documents screen, collapsing reloads the
 * documents; on the staff screen, expanding removes the filter item and collapsing rebuilds the
 * menu from staff_menu, which brings it back.
 */
package app.documents.binding

import android.view.MenuItem
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.bralario.R

/**
 * Search menu item listener; [kind] 0 serves [DocumentsFragment], any other value [StaffFragment].
 */
class SearchMenuListener(
    val fragment: BaseFragmentVM<*>,
    val kind: Int,
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                (fragment as DocumentsFragment).documentsViewModel.loadDocuments()
                return true
            }
            else -> {
                val staffFragment = fragment as StaffFragment
                staffFragment.binding.toolbar.menu.clear()
                staffFragment.binding.toolbar.inflateMenu(R.menu.staff_menu)
                if (staffFragment.searchQuery.length > 0) {
                    staffFragment.adapter.refresh()
                }
                return true
            }
        }
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        when (kind) {
            0 -> return true
            else -> {
                (fragment as StaffFragment).binding.toolbar.menu.removeItem(R.id.menu_filter)
                return true
            }
        }
    }
}
