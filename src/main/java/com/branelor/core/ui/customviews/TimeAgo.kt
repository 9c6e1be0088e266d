package com.branelor.core.ui.customviews

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/** A text of how long ago [setTime] was ("5 minutes ago"). */
class TimeAgo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : MaterialTextView(context, attrs, defStyleAttr) {

    fun setTime(timeMillis: Long) {
        text = DateUtils.getRelativeTimeSpanString(
            timeMillis,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
        )
    }
}
