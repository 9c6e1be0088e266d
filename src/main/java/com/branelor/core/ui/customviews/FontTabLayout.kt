package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import com.google.android.material.R as MaterialR
import com.google.android.material.tabs.TabLayout

/** A TabLayout whose selected and unselected tabs use their own text appearances. */
class FontTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.tabStyle,
) : TabLayout(context, attrs, defStyleAttr) {

    @StyleRes
    var selectedTextAppearance: Int = MaterialR.style.TextAppearance_MaterialComponents_Subtitle2

    @StyleRes
    var unselectedTextAppearance: Int = MaterialR.style.TextAppearance_MaterialComponents_Body2

    /** The text view of the tab at [position], or null. */
    fun getTabTextView(position: Int): TextView? {
        val strip = getChildAt(0) as? ViewGroup ?: return null
        val tabView = strip.getChildAt(position) as? ViewGroup ?: return null
        for (i in 0 until tabView.childCount) {
            val child = tabView.getChildAt(i)
            if (child is TextView) return child
        }
        return null
    }
}
