/*
 * Converts a Compose LocaleList into a platform LocaleList, keeping the entries in order. The
 * result is either wrapped in a LocaleSpan or set on a TextPaint. Both android.os.LocaleList and
 * setTextLocales need API 24, and SpanStyling calls the span form only from N onward.
 */
package app.text

import android.text.TextPaint
import androidx.compose.ui.text.intl.LocaleList
import java.util.Locale

internal object TextLocaleHelper {
    fun toPlatformLocaleList(localeList: LocaleList): Any {
        val platformLocaleList = ArrayList<Locale>(localeList.size)
        localeList.localeList.forEach { wrapper ->
            platformLocaleList.add(wrapper.platformLocale)
        }
        return platformLocaleList.toTypedArray().let {
            android.text.style.LocaleSpan(android.os.LocaleList(*it))
        }
    }

    fun setTextLocales(textPaint: TextPaint, localeList: LocaleList) {
        val platformLocaleList = ArrayList<Locale>(localeList.size)
        localeList.localeList.forEach { wrapper ->
            platformLocaleList.add(wrapper.platformLocale)
        }
        textPaint.setTextLocales(
            android.os.LocaleList(*platformLocaleList.toTypedArray())
        )
    }
}
