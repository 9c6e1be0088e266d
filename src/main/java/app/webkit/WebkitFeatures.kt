package app.webkit

import androidx.webkit.internal.WebViewGlueCommunicator
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** The WebView provider's converter between framework and support-library web objects. */
object WebkitFeatures {
    @JvmStatic
    val converterHolder: ConverterHolder by lazy { ConverterHolder() }

    class ConverterHolder {
        val converter: WebkitToCompatConverterBoundaryInterface =
            WebViewGlueCommunicator.getFactory().webkitToCompatConverter
    }
}
