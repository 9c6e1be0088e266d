package app.webview

/**
 * Events of the embedded web view.
 */
sealed class WebViewEvent {
    /** The current page finished loading. */
    object PageFinished : WebViewEvent()
}
