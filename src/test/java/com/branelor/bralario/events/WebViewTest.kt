package com.branelor.bralario.events

import android.util.Base64
import android.webkit.WebView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.core.ui.webview.WebViewFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The in-app web view screen given HTML content instead of a link.
class WebViewTest : AppTest() {

    @Test
    fun htmlContentIsWrappedAndLoadedAndBackReturns() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        activity.navController.navigate(R.id.webview_fragment_nav_graph, WebViewFragment.createArguments("<p>Lunch is served at noon.</p>", "Notice"))
        assertTrue(settleUntil { destination == R.id.webViewFragment && activity.findViewById<WebView>(R.id.web_view) != null })
        val loaded = shadowOf(view<WebView>(R.id.web_view)).lastLoadData
        assertEquals("text/html; charset=utf-8", loaded.mimeType)
        val html = String(Base64.decode(loaded.data, Base64.DEFAULT))
        assertTrue(html, "<p>Lunch is served at noon.</p>" in html && "<style> a { color:" in html)
        assertEquals("Notice", view<MaterialToolbar>(R.id.toolbar).title.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
    }
}
