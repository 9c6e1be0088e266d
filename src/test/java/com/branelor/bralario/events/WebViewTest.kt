package com.branelor.bralario.events

import android.util.Base64
import android.webkit.WebView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The in-app web view screen given HTML content instead of a link (the dining disclaimer's statement).
class WebViewTest : AppTest() {

    @Test
    fun htmlContentIsWrappedAndLoadedAndBackReturns() {
        // The dining menus' disclaimer: the server sends the statement itself, not a link to it.
        server.store.getAsJsonObject("dining_disclaimer").apply { addProperty("fda_statement", "<p>Lunch is served at noon.</p>"); addProperty("mobile_link_text", "Notice") }
        openSection("Dining", R.id.diningFragment)
        assertTrue(settleUntil { view<android.widget.TextView>(R.id.btn_usda_disclaimer).text.toString() == "Notice" })
        tap(R.id.btn_usda_disclaimer)
        assertTrue(settleUntil { destination == R.id.webViewFragment && activity.findViewById<WebView>(R.id.web_view) != null })
        val loaded = shadowOf(view<WebView>(R.id.web_view)).lastLoadData
        assertEquals("text/html; charset=utf-8", loaded.mimeType)
        val html = String(Base64.decode(loaded.data, Base64.DEFAULT))
        assertTrue(html, "<p>Lunch is served at noon.</p>" in html && "<style> a { color:" in html)
        assertEquals("Notice", view<MaterialToolbar>(R.id.toolbar).title.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.diningFragment })
    }
}
