/*
 * Launches TermsScrolledToEndAction in the view model's scope whenever the scrolled view's bottom
 * edge reaches the WebView's content height times its vertical scale.
 */
package app.login.ui

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.math.floor
import kotlinx.coroutines.launch
import ktx.scopeOf
import util.toFloatOrZero

/**
 * Notifies the view model once the terms WebView has been scrolled to the end of its content.
 */
class TermsOfUseScrollListener(
    private val fragment: TermsOfUseFragment,
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val webView = fragment.binding?.wvTermsOfUse
        val contentHeight = toFloatOrZero(webView?.contentHeight)
        val scale = webView?.scaleY ?: 0f
        // For example, a content height of 2000 at scale 1.0 gives 2000, which an 800-tall view
        // reaches at scrollY 1200. Without a binding the scale is 0, so the threshold is 0.
        val maxScroll = floor((contentHeight * scale).toDouble()).toInt()
        if (v.height + scrollY >= maxScroll) {
            val model = fragment.termsViewModel
            // Every scroll event past the threshold launches another coroutine.
            scopeOf(model).launch(block = TermsScrolledToEndAction(model))
        }
    }
}
