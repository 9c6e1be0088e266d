package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/** Colours looked up in the context's theme. */
object ContextUtils {
    /** The colour the theme gives [attr] (e.g. colorPrimary); black when the theme has none. */
    @JvmStatic
    @ColorInt
    fun getColorCompat(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0xFF000000.toInt()
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
