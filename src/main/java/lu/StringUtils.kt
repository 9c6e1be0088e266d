package lu

import android.view.View
import androidx.viewbinding.ViewBindings

/** View lookups and null-safe checks of the rooms menu and stream rows. */
object StringUtils {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** A text, list or count that holds something: not null, not empty, not zero. */
    @JvmStatic
    fun isNotNullOrZero(value: Any?): Boolean = when (value) {
        null -> false
        is CharSequence -> value.isNotEmpty()
        is Collection<*> -> value.isNotEmpty()
        is Number -> value.toDouble() != 0.0
        else -> true
    }

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0
}
