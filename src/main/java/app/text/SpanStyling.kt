/*
 * Turns Compose text attributes into Android spans on a Spannable. Each span covers start to end
 * with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered. Font sizes become
 * absolute pixel spans for sp and relative spans for em. A locale list becomes a span built from
 * the whole list on API 24 and later, and from a single locale before that.
 */
package app.text

import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt

internal object SpanStyling {
    fun setFontSize(
        spannable: Spannable,
        fontSize: TextUnit,
        density: Density,
        start: Int,
        end: Int
    ) {
        val type = fontSize.type
        // 4294967296 is the unit type of sp sizes, 8589934592 that of em sizes
        when {
            type == TextUnitType.Sp -> {
                // sp is converted to pixels with density and then rounded, so 14sp at density 2
                // and font scale 1 gives 28. The false flag means the size is in pixels, not dips.
                setSpan(
                    spannable, AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false), start, end
                )
            }
            // Em scales the surrounding text: 1.5em gives RelativeSizeSpan(1.5). A size in any
            // other unit adds no span.
            type == TextUnitType.Em -> setSpan(spannable, RelativeSizeSpan(fontSize.value), start, end)
        }
    }

    fun setSpan(spannable: Spannable, span: Any, start: Int, end: Int) =
        spannable.setSpan(
            span,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    /* Resolves an sp or em size to pixels; sizes in any other unit give NaN */
    fun toFontSizePx(fontSize: TextUnit, baseFontSize: Float, density: Density): Float {
        val type = fontSize.type
        return when {
            type == TextUnitType.Sp -> with(density) { fontSize.toPx() }
            // Em is measured against baseFontSize, so 2em on a base of 16 gives 32.
            type == TextUnitType.Em -> fontSize.value * baseFontSize
            else -> Float.NaN
        }
    }

    fun setLocaleSpan(
        spannable: Spannable,
        localeList: LocaleList?,
        start: Int,
        end: Int
    ) {
        // A null list adds no span.
        if (localeList == null) return
        val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextLocaleHelper.toPlatformLocaleList(localeList)
        } else {
            // With no entries the locale comes from Locale.current rather than from the list.
            val wrapper = if (localeList.localeList.isEmpty()) {
                Locale.current
            } else {
                localeList[0]
            }
            LocaleSpan(wrapper.platformLocale)
        }
        setSpan(spannable, span, start, end)
    }
}
