/*
 * Submits the classes to the class adapter and sets visibility: the empty-state text shows only
 * for an empty list, while the wrapper, feature title and feature selector show only for a
 * non-empty one.
 */
package app.velvorio

import android.view.View
import com.branelor.classsectionmenu.VelvoRioFragment
import wards.WardItem
import app.velvorio.items.VelvoRioClass

class EmptyStateRenderer(private val fragment: VelvoRioFragment) {

    suspend fun render(classes: List<VelvoRioClass>) {
        fragment.classAdapter.submitList(classes)
        val isEmpty = classes.isEmpty()
        fragment.binding.run {
            tvVelvoRioEmptyClasses.visibility = if (isEmpty) View.VISIBLE else View.GONE
            clSelectClassWrapper.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            tvFeatureTitle.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            rvVelvoRioClassFeatureSelector.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        }
    }

}
