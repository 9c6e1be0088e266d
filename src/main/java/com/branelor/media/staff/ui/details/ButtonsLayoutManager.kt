/*
 * Grid layout manager built from XML attributes whose span sizes come from a ButtonsSpanSizeLookup
 * given this manager.
 */
package com.branelor.media.staff.ui.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.layout.ButtonsSpanSizeLookup

class ButtonsLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    init {
        spanSizeLookup = ButtonsSpanSizeLookup(this)
    }

}
