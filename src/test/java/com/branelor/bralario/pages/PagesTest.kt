package com.branelor.bralario.pages

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.media.pages.ui.PagesFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The pages screen of a school section, opened from the sections menu.
class PagesTest : AppTest() {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun webViews(v: View?): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The HTML the screen's web views were given (the page's markup is loaded base64-encoded). */
    private fun loadedHtml(): String = webViews(activity.window.decorView)
        .flatMap { listOfNotNull(shadowOf(it).lastLoadDataWithBaseURL?.run { shown(data, encoding, baseUrl) }, shadowOf(it).lastLoadData?.run { shown(data, encoding, "data:") }) }
        .joinToString()

    /** What a WebView shows of loaded data: it decodes base64 only under a data: base URL (loadData's own). */
    private fun shown(data: String, encoding: String?, baseUrl: String?) =
        if (encoding == "base64" && baseUrl.orEmpty().startsWith("data:")) String(Base64.decode(data, Base64.DEFAULT)) else data

    /** The texts the Compose screen in [view] shows (its title bar and tabs). */
    private fun composeTexts(view: View): List<String> {
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } + node.children.flatMap { walk(it) }
        return walk(((view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun exact(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun thePagesSectionShowsItsSeededPageAsATab() {
        openSection("Pages", R.id.pagesFragment)
        val pages = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PagesFragment>().last()
        // Compose lays out the tabs and the page on a measure pass, as the list tests lay out their rows.
        val shown = settleUntil {
            pages.view?.run { measure(exact(1000), exact(2000)); layout(0, 0, 1000, 2000) }
            // Compose recomposes on a frame: the main looper's clock moves on to the next one.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            "Our district serves five schools." in loadedHtml()
        }
        assertTrue(loadedHtml(), shown)
        val titles = composeTexts(pages.requireView())
        assertTrue(titles.toString(), titles.containsAll(listOf("Pages", "Branelor District", "About us")))
    }

    @Test
    fun aPageThatIsALinkLoadsTheLinkInItsWebView() {
        server.collection("pages")[0].asJsonObject.addProperty("content", "https://www.example.com/about")
        openSection("Pages", R.id.pagesFragment)
        val pages = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PagesFragment>().last()
        val loaded = { webViews(activity.window.decorView).mapNotNull { shadowOf(it).lastLoadedUrl } }
        val shown = settleUntil {
            pages.view?.run { measure(exact(1000), exact(2000)); layout(0, 0, 1000, 2000) }
            // Compose recomposes on a frame: the main looper's clock moves on to the next one.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            "https://www.example.com/about" in loaded()
        }
        assertTrue(loaded().toString(), shown)
    }

    /** Taps the tab titled [title] (the clickable node that holds the title's text). */
    private fun tapTab(view: View, title: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) } ?: node.takeIf { n ->
                androidx.compose.ui.semantics.SemanticsActions.OnClick in n.config &&
                    n.children.any { c -> c.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == title } }
            }
        val root = ((view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        find(root)!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun twoTabsOfDifferentKindsEachShowTheirOwnPage() {
        server.collection("pages").add(com.google.gson.JsonObject().apply {
            addProperty("id", 702); addProperty("section_id", "13"); addProperty("title", "Lunch menu"); addProperty("content", "https://www.example.com/lunch")
        })
        openSection("Pages", R.id.pagesFragment)
        val pages = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PagesFragment>().last()
        val frame = {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // A tab's new page is laid out on the next draw: a new layout pass stands for it.
            (pages.view as? ViewGroup)?.run { getChildAt(0).forceLayout(); forceLayout(); measure(exact(1000), exact(2000)); layout(0, 0, 1000, 2000) }
        }
        val loadedUrls = { webViews(activity.window.decorView).mapNotNull { shadowOf(it).lastLoadedUrl } }
        assertTrue(loadedHtml(), settleUntil { frame(); "Our district serves five schools." in loadedHtml() })
        // The link's tab, then back to the markup's tab: each loads its own page.
        tapTab(pages.requireView(), "Lunch menu")
        assertTrue(loadedUrls().toString(), settleUntil { frame(); "https://www.example.com/lunch" in loadedUrls() })
        tapTab(pages.requireView(), "About us")
        assertTrue(loadedHtml(), settleUntil { frame(); "Our district serves five schools." in loadedHtml() })
    }
}
