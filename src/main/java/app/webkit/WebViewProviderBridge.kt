package app.webkit

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * The part of the WebView support library's provider factory that the app's adapter serves: the
 * features the installed WebView supports, its statics and its compat converter.
 */
interface WebViewProviderBridge {
    fun getSupportedFeatures(): Array<String>

    fun getStatics(): StaticsBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
