package app.core.ui

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import themes.resolveColorAttribute

/** The colour that this context's theme gives [attr]. */
@ColorInt
fun Context.resolveColorAttr(@AttrRes attr: Int): Int = resolveColorAttribute(this, attr)
