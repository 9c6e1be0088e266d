package com.branelor.bralario.nav

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertTrue
import org.junit.Test

// The media side's lists, each opened from the sections menu: news, live feed, notifications, the combined feed.
class MediaTest : AppTest() {

    /** The texts of every screen and dialog shown, the nav host's included. */
    fun allTexts(): List<String> = activity.supportFragmentManager.fragments.flatMap { host ->
        host.childFragmentManager.fragments.flatMap { f -> (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { texts(it) } ?: f.view?.let { texts(it) }.orEmpty() }
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newsListsTheSectionsArticlesAndOpensOneWithItsDetails() {
        openSection("News", R.id.newsFragment)
        row(R.id.rv_news, "Welcome back")
        // The first pull lists an article posted since, and its spinner stops once the list is loaded.
        server.collection("articles").add(com.google.gson.JsonParser.parseString("""{"id":103,"section_id":"11","title":"Snow day plan",
            "content":"<p>Stay home.</p>","content_text":"Stay home.","time_ago":"1 hour ago","author":"Principal Lee","gallery_images":[]}"""))
        val swipe = (view<View>(R.id.rv_news).parent as View).findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)
        // The layout shows its spinner and calls its refresh listener, as a swipe does.
        swipe.isRefreshing = true
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        row(R.id.rv_news, "Snow day plan")
        assertTrue(settleUntil { !swipe.isRefreshing })
        row(R.id.rv_news, "Welcome back").performClick()
        assertTrue(settleUntil { destination == R.id.newsDetailsFragment })
        // The details show the article's author.
        assertTrue(settleUntil { activity.supportFragmentManager.fragments.flatMap { f -> f.view?.let { texts(it) }.orEmpty() }.any { it.contains("District Office") } || allTexts().any { it.contains("District Office") } })
    }

    @Test
    fun theLiveFeedListsTheSectionsPosts() {
        openSection("Live Feed", R.id.liveFeedFragment)
        row(R.id.rv_live_feed_list, "The choir performs tonight at 7.")
    }

    @Test
    fun theInboxListsTheDistrictsNotifications() {
        openSection("Notifications", R.id.notificationsFragment)
        row(R.id.notifications_recycler_view, "School is closed Friday for weather.")
    }

    @Test
    fun theCombinedFeedListsTheSectionsPosts() {
        openSection("School Feed", R.id.valsaLinFragment)
        row(R.id.rv_combine_feed_list, "Picture day is next week.")
        // The spinner shown for the school stops once the posts are listed.
        assertTrue(settleUntil { !view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.srl_pagination_fragment).isRefreshing })
    }

    @Test
    fun aLiveFeedWithNoPostsShowsItsEmptyText() {
        server.store.getAsJsonArray("live_feeds").removeAll { true }
        openSection("Live Feed", R.id.liveFeedFragment)
        assertTrue(settleUntil { view<View>(R.id.tv_live_feed_no_posts).visibility == View.VISIBLE })
    }
}
