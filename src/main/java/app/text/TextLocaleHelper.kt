package app.text

import bu.s_2
import qm.u0_2
import u1.d_2
import app.emoji.e_2
import java.util.Locale

internal object TextLocaleHelper {
    /**
     * Converts each wrapper in list order, so the platform list keeps the input's entry order.
     */
    fun toPlatformLocaleList(localeList: d_2): Any {
        val platformLocaleList = ArrayList<Locale>(s_2.y0(localeList))
        localeList.A.forEach { wrapper ->
            platformLocaleList.add(u0_2.y(wrapper))
        }
        return platformLocaleList.toTypedArray().let {
            jl.b_2.h(jl.b_2.g(*it))
        }
    }

    fun setTextLocales(textPaint: e_2, localeList: d_2) {
        // Same conversion as above, but handed straight to the paint.
        val platformLocaleList = ArrayList<Locale>(s_2.y0(localeList))
        localeList.A.forEach { wrapper ->
            platformLocaleList.add(u0_2.y(wrapper))
        }
        textPaint.setTextLocales(
            jl.b_2.g(*platformLocaleList.toTypedArray())
        )
    }
}
