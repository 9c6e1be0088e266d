package textstyle

import android.graphics.Typeface
import android.widget.TextView

/** Text styles the school rows bind. */
object TextStyleAdapters {
    /** The current school's name is bold; the others are regular. */
    @JvmStatic
    fun setHighlighted(view: TextView, highlighted: Boolean) {
        view.setTypeface(null, if (highlighted) Typeface.BOLD else Typeface.NORMAL)
    }
}
