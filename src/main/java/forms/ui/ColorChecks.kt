package forms.ui

import android.graphics.Color

/** Whether the text is a colour Color.parseColor accepts ("#RRGGBB", "#AARRGGBB" or a name). */
fun String?.isValidColor(): Boolean {
    if (this.isNullOrBlank()) return false
    return try {
        Color.parseColor(this)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}
