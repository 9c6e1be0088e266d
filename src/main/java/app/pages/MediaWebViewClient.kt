package app.pages

import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

internal class MediaWebViewClient : AccompanistWebViewClient() {

    @JvmField
    var goBackOnFinish = false

    /** The page's content changed: the next finished load goes back to it. */
    fun onContentChanged() {
        goBackOnFinish = true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        // Acts on only one finished load. The flag resets even if no back navigation happened.
        if (goBackOnFinish) {
            if (view.canGoBack()) {
                // Navigates back on the navigator's coroutine scope
                navigator.navigateBack()
            }
        }
        goBackOnFinish = false
    }
}
