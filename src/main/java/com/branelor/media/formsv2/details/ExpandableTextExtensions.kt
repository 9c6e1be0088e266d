package com.branelor.media.formsv2.details

import android.widget.TextView
import com.branelor.core.ui.customviews.ExpandableTextView

/**
 * The form description: an ExpandableTextView shows it collapsed with its toggle; a plain
 * TextView shows the whole text.
 */
fun TextView.setExpandableText(text: CharSequence?) {
    if (this is ExpandableTextView) {
        setExpandableText(text, false, false, false, null)
    } else {
        setText(text)
    }
}
