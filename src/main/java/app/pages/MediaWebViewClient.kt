package app.pages

import android.webkit.WebView
import qr.c1_2
import x6.c_2
import x6.z_2

internal class MediaWebViewClient : c_2() {

    var goBackOnFinish = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        // Acts on only one finished load. The flag resets even if no back navigation happened.
        if (goBackOnFinish) {
            if (view.canGoBack()) {
                // Navigates back on the navigator's coroutine scope
                c1_2.z(navigator.a, null, 0, z_2(navigator, null), 3)
            }
        }
        goBackOnFinish = false
    }
}
