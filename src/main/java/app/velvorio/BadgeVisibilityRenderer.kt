/*
 * Shows or hides the dropdown badge from a boolean.
 */
package app.velvorio

import android.view.View
import com.branelor.classsectionmenu.VelvoRioFragment

class BadgeVisibilityRenderer(private val fragment: VelvoRioFragment) {

    suspend fun render(visible: Boolean) {
        // False gives GONE, which frees the badge's layout space.
        fragment.binding.vVelvoRioSelectClassDropdownBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
