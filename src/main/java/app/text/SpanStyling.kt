package app.text

import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import qm.u0_2
import u1.d_2
import u1.f_2
import app.ui.units.j_2
import app.ui.units.k_2

internal object SpanStyling {
    fun setFontSize(
        spannable: Spannable,
        fontSize: Long,
        density: z1.b_2,
        start: Int,
        end: Int
    ) {
        val type = j_2.b(fontSize)
        // 4294967296 is the unit type of sp sizes, 8589934592 that of em sizes
        when {
            k_2.a(type, 4294967296L) -> {
                setSpan(
                    spannable, AbsoluteSizeSpan(lu.a_2.b0(density.F(fontSize)), false), start, end
                )
            }
            // em sizes scale the text's existing size; any other unit adds no span.
            k_2.a(type, 8589934592L) -> setSpan(spannable, RelativeSizeSpan(j_2.c(fontSize)), start, end)
        }
    }

    /**
     * Exclusive at both ends, so text inserted at either edge is not covered by the span.
     */
    fun setSpan(spannable: Spannable, span: Any, start: Int, end: Int) =
        spannable.setSpan(
            span,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    /* Resolves an sp or em size to pixels; sizes in any other unit give NaN */
    fun toFontSizePx(fontSize: Long, baseFontSize: Float, density: z1.b_2): Float {
        val type = j_2.b(fontSize)
        return when {
            k_2.a(type, 4294967296L) -> density.F(fontSize)
            k_2.a(type, 8589934592L) -> j_2.c(fontSize) * baseFontSize
            else -> Float.NaN
        }
    }

    fun setLocaleSpan(
        spannable: Spannable,
        localeList: d_2?,
        start: Int,
        end: Int
    ) {
        if (localeList == null) return
        // On API 24 and later the whole converted list is used; older versions get one locale in a
        // LocaleSpan.
        val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextLocaleHelper.toPlatformLocaleList(localeList)
        } else {
            // With no entries the locale comes from f_2 rather than from the list.
            val wrapper = if (localeList.A.isEmpty()) {
                f_2.a.b().c()
            } else {
                localeList.c()
            }
            LocaleSpan(u0_2.y(wrapper))
        }
        setSpan(spannable, span, start, end)
    }
}
