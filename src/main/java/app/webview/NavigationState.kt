package app.webview

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the embedded web view can go back or forward in its history.
 */
class NavigationState {
    val canGoBack = MutableStateFlow(false)
    val canGoForward = MutableStateFlow(false)
}
