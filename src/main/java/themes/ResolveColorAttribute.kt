/*
 * Resolves a theme attribute to a colour int, following a reference to a colour resource.
 */
package themes

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/** The colour that the context's theme gives [attr]. */
@ColorInt
fun resolveColorAttribute(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    // A resourceId means the attribute points at a colour resource, which is loaded; otherwise
    // data holds the colour itself.
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
