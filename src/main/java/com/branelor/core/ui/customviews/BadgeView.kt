/*
 * Shows a round count badge as centered text, set up from styled attributes when inflated. The
 * init block reads the badge type, the starting count and the background style from the attribute
 * array. It then uses white text for number badges and the theme error color for other types.
 * setBadgeCount turns a count into the label, capping it at 99+. It hides number badges whose
 * label is empty and keeps other types visible. The last count passed in is kept for
 * getBadgeCount.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.branelor.bralario.R
import com.google.android.material.textview.MaterialTextView

import app.core.coroutines.ThemeAttributes
import theming.getThemeColor

import widgets.BadgeBackground
import widgets.BadgeType

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    private var badgeCount: Int = ZERO
    private var badgeType = BadgeType.NUMBER

    private fun setBadgeBackground(badgeBackground: BadgeBackground) {
        background = when (badgeBackground) {
            BadgeBackground.SOLID ->
                ContextCompat.getDrawable(context, R.drawable.circle_badge_background)
            BadgeBackground.BORDERED ->
                ContextCompat.getDrawable(context, R.drawable.circle_badge_bordered_white)
        }
    }

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, ThemeAttributes.badgeViewAttrs, ZERO, ZERO)
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        // Index 2 holds the badge type's ordinal. It is read before setBadgeCount so the
        // visibility rule there sees the final type.
        badgeType = BadgeType.values()[typedArray.getInt(2, ZERO)]

        setBadgeCount(typedArray.getInteger(1, ZERO))
        setBadgeBackground(BadgeBackground.values()[typedArray.getInt(0, ZERO)])
        typedArray.recycle()
        setTextColor(context.getColor(android.R.color.white).takeIf { badgeType == BadgeType.NUMBER }
            ?: context.getThemeColor(R.attr.colorError))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Padding is applied in raw pixels on each attach: 10 horizontally and 10 - 6 = 4
        // vertically.
        setPadding(BADGE_PADDING, BADGE_PADDING - 6, BADGE_PADDING, BADGE_PADDING - 6)
    }

    fun setBadgeCount(count: Int) {
        val label = when {
            // Example: 150 shows 99+, 7 shows 7, and 0 or a negative count gives an empty label.
            count > MAX_COUNT -> "99+"
            count > ZERO -> count.toString()
            else -> ""
        }

        text = label
        isVisible = when (badgeType) {
            BadgeType.NUMBER -> label.isNotEmpty()
            else -> true
        }

        // The description uses the raw count, so 150 is announced as 150 even though 99+ is shown.
        contentDescription = context.getString(R.string.number_of_notifications, count)
        badgeCount = count
    }

    fun getBadgeCount() = badgeCount

    private companion object {
        const val BADGE_PADDING = 10
        const val MAX_COUNT = 99
        const val ZERO = 0
    }
}
