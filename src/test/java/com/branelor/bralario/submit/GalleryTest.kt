/*
 * Follows a news article's cover image into the gallery. An article with two images is added to
 * the fake server's store and opened from the News list. Tapping its cover must start
 * GalleryActivity, which the test then builds itself from that intent and checks for its page
 * count and start position.
 */
package com.branelor.bralario.submit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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

    /**
     * Gathers the text of each TextView under v, depth first, hidden views included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens the fragment tree, each fragment followed by its children, so a dialog shown from a
     * nested fragment is found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theCoverImageOfANewsArticleOpensItsImagesInTheGallery() {
        // The cover_image equals the second gallery entry, which is why the gallery must open at
        // index 1.
        server.store.getAsJsonArray("articles").add(JsonParser.parseString("""{"id": 103, "section_id": "11", "title": "Art show photos",
            "content": "<p>Our art show.</p>", "cover_image": "https://example.com/art-2.jpg",
            "content_text": "Our art show.", "time_ago": "1 day ago", "author": "Art Dept",
            "gallery_images": ["https://example.com/art-1.jpg", "https://example.com/art-2.jpg"]}"""))
        // Signed in, on the media side's news section, the article opened from the list.
        openSection("News", R.id.newsFragment)
        row(R.id.rv_news, "Art show photos").performClick()
        var details: NewsDetailsDialogFragment? = null
        // Polls until an instance's dialog is showing; one not yet shown or already dismissed is
        // passed over.
        assertTrue(settleUntil {
            details = fragments(activity.supportFragmentManager).filterIsInstance<NewsDetailsDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            details != null
        })
        // The reader taps the article's cover image.
        details!!.binding.ivNewsSnippetBitmap.performClick()
        settle()
        // Robolectric only records the started intent, so the gallery is built from it by hand
        // below.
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
