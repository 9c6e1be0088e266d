package theming

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** The colour the theme gives [attr]. */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** Tints [drawable] with the theme colour of [attr]; a null drawable is left alone. */
fun Context.tintDrawable(@AttrRes attr: Int, drawable: Drawable?) {
    drawable ?: return
    DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), getThemeColor(attr))
}
