package base

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import themes.resolveColorAttribute

/** The colour that this context's theme gives [attr]. */
@ColorInt
fun Context.getColor16(@AttrRes attr: Int): Int = resolveColorAttribute(this, attr)
