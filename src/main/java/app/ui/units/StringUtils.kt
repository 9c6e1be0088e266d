package app.ui.units

import android.view.View
import androidx.viewbinding.ViewBindings

/** View lookups and count checks of the rooms menu rows. */
object StringUtils {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun isPositive(count: Int?): Boolean = (count ?: 0) > 0

    @JvmStatic
    fun orZero(count: Int?): Int = count ?: 0
}
