/*
 * Shared callbacks: one ignores page events, one turns on script, zoom and DOM storage and resumes
 * a WebView, and one pauses it.
 */
package app.pages

import android.webkit.WebView

object WebViewLifecycle {

    val NOOP: (PagesEvent) -> Unit = {}

    val RESUME: (WebView) -> Unit = {
        it.apply {
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.domStorageEnabled = true
            isVerticalScrollBarEnabled = false
            onResume()
            // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
            resumeTimers()
        }
    }

    val PAUSE: (WebView) -> Unit = {
        it.apply {
            onPause()
            pauseTimers()
        }
    }
}
