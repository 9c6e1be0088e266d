package com.branelor.bralario.submit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.gallery.GalleryActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The full-screen gallery of a news article's images.
class GalleryTest : AppTest() {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [list] that shows [text], once the list shows it. */
    private fun row(list: Int, text: String): View {
        var found: View? = null
        assertTrue("no row $text", settleUntil {
            val rv = activity.findViewById<RecyclerView>(list)
            rv?.measure(0, 0); rv?.layout(0, 0, 1000, 4000)
            found = rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { row -> texts(row).any { t -> t.contains(text) } } }
            found != null
        })
        return found!!
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theCoverImageOfANewsArticleOpensItsImagesInTheGallery() {
        server.store.getAsJsonArray("articles").add(JsonParser.parseString("""{"id": 103, "section_id": "11", "title": "Art show photos",
            "content": "<p>Our art show.</p>", "cover_image": "https://example.com/art-2.jpg",
            "content_text": "Our art show.", "time_ago": "1 day ago", "author": "Art Dept",
            "gallery_images": ["https://example.com/art-1.jpg", "https://example.com/art-2.jpg"]}"""))
        // Signed in, on the media side's news section, the article opened from the list.
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && activity.findViewById<View>(R.id.sections_menu_recycler_view) != null })
        row(R.id.sections_menu_recycler_view, "News").performClick()
        assertTrue(settleUntil { destination == R.id.newsFragment })
        row(R.id.rv_news, "Art show photos").performClick()
        var details: NewsDetailsDialogFragment? = null
        assertTrue(settleUntil {
            details = fragments(activity.supportFragmentManager).filterIsInstance<NewsDetailsDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            details != null
        })
        // The reader taps the article's cover image.
        details!!.binding.ivNewsSnippetBitmap.performClick()
        settle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component!!.className)
        // The gallery shows the article's two images, at the cover image (the second).
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, started).setup().get()
        settle()
        val pager = gallery.binding.viewPager
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // A swipe back to the first image, then close.
        pager.setCurrentItem(0, false)
        settle()
        assertEquals(0, pager.currentItem)
        gallery.binding.backButton.performClick()
        assertTrue(gallery.isFinishing)
    }
}
