/*
 * Drives the media side of the signed-in app: the home dashboard and its school switch, the
 * notification permission prompt, pull to refresh on the inbox, the feeds and the home, empty-list
 * texts, the news filter, and the news details sheet's share and image taps. Tests edit the fake
 * server's store, or turn it offline, before acting, and then wait with settleUntil until the
 * screen shows the change. Helpers build on each other. openHome and openSection reach a screen,
 * row and rowTexts read lists, and pullToRefresh calls the refresh listener directly. detailsSheet
 * finds the dialog fragment showing an article and returns its window's view tree for the `all`
 * search. Permission answers go back through the activity's result callback.
 */
package com.branelor.bralario.home

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.branelor.gallery.GalleryActivity
import org.robolectric.shadows.ShadowWebView
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.branelor.core.ui.SharedMenuViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The home dashboard of the media side, its notification prompt, the pull to refresh of the media lists, and a news article's share button.
class HomeTest : AppTest() {

    /** Signed in and switched to the media side, which opens on the home dashboard. */
    fun openHome() {
        // Sets up a stored session before launch, so the app starts signed in.
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The side menu switches to the media side, which lands on the home dashboard.
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment })
    }

    /**
     * Unlike the forms test's helper, this takes a non-null view. TextView is checked first, and
     * the else branch covers leaf views that show no text.
     */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Pulls [layout] down as a swipe does: its refresh listener runs. */
    fun pullToRefresh(layout: Int) {
        // Reads SwipeRefreshLayout's private mListener field and calls onRefresh. The app's
        // refresh code runs without a touch gesture and without the layout starting its spinner.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(view<SwipeRefreshLayout>(layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The notification prompt's accept button (the first button of the prompt). */
    fun acceptButton(prompt: PermissionEmbedded): Button =
        (0 until prompt.childCount).map { prompt.getChildAt(it) }.filterIsInstance<Button>().first()

    /** Waits for a permission request other than [answered], and answers it with a denial as the system dialog would. */
    fun denyNextPermissionRequest(answered: Any? = null): Any {
        // Compares by identity, so a fresh request counts even if it asks for the same permission.
        // With the default null, any request counts.
        assertTrue(settleUntil { shadowOf(activity).lastRequestedPermission.let { it != null && it !== answered } })
        val request = shadowOf(activity).lastRequestedPermission
        // Only the notification permission may be asked for.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Passes a denial to the activity's result callback in the same shape the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        // Returned so the next call can wait for a newer request than this one.
        return request
    }

    @Test
    fun homeShowsEachSchoolsOwnDashboardPosts() {
        openHome()
        row(R.id.list_view, "1 day ago")
        assertTrue(texts(row(R.id.list_view, "Spring concert tickets on sale")).isNotEmpty())
        row(R.id.list_view, "Field trip photos are up.")
        // Another school picked in the sections menu's switch: its home lists its own posts, not the district's.
        tap(R.id.horizontalBottomMenu)
        // Waits for both the menu destination and its class picker view, because the view can
        // appear after navigation.
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && activity.findViewById<View>(R.id.cl_select_class_wrapper) != null })
        tap(R.id.cl_select_class_wrapper)
        row(R.id.rv_media_menu_organization_selector, "Lincoln Elementary").performClick()
        assertTrue(settleUntil { destination == R.id.homeFragment })
        row(R.id.list_view, "Book fair in the library all week.")
        // The district's post must be gone after the switch, not just pushed lower in the list.
        assertTrue(rowTexts(R.id.list_view).none { "Field trip photos are up." in it })
    }

    @Test
    fun withNotificationsOffHomeAsksTwiceThenOpensTheAppsNotificationSettings() {
        // With notifications off, the home shows the permission prompt.
        shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        openHome()
        val prompt = view<PermissionEmbedded>(R.id.permission_view)
        assertTrue(settleUntil { prompt.visibility == View.VISIBLE })
        // The first denial is counted and kept; the prompt's accept asks the system again.
        val first = denyNextPermissionRequest()
        // After the first denial, the app keeps a count of 1 under permission_deny_count in the
        // encrypted preferences.
        assertEquals(1, app.flags.EncryptedSettings(application).encryptedPrefs.getInt("permission_deny_count", 0))
        assertTrue(!prompt.isSmallDialog)
        acceptButton(prompt).performClick()
        denyNextPermissionRequest(first)
        // The second denial turns the prompt into its small form.
        assertTrue(settleUntil { prompt.isSmallDialog })
        // After two denials the prompt opens the app's notification settings instead.
        acceptButton(prompt).performClick()
        // The settings screen is started for a result and carries this app's package as the
        // target.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.intent.action)
        assertEquals(application.packageName, started.intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun notNowHidesThePromptAndAfterTheThirdItIsNoLongerShown() {
        val settings = app.flags.EncryptedSettings(application)
        // A starting count of 2 means one more Not now click reaches 3.
        settings.putInt(2, "click_not_now_count")
        shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        openHome()
        val prompt = view<PermissionEmbedded>(R.id.permission_view)
        assertTrue(settleUntil { prompt.visibility == View.VISIBLE })
        (0 until prompt.childCount).map { prompt.getChildAt(it) }.filterIsInstance<Button>().last().performClick()
        assertEquals(View.GONE, prompt.visibility)
        assertEquals(View.GONE, view<View>(R.id.secondary_permission_view).visibility)
        // The click raised the stored count from 2 to 3.
        assertEquals(3, settings.encryptedPrefs.getInt("click_not_now_count", 0))
        // The app opened again: the home no longer shows either prompt.
        launch()
        // It opens on the side last shown (the media side's home) or on the class stream.
        assertTrue(settleUntil { destination == R.id.streams_fragment || destination == R.id.homeFragment })
        // The app may open on either side, so the media side is opened only when it lands on the
        // stream.
        if (destination == R.id.streams_fragment) tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment })
        // Waits until the home list has an adapter, so the prompt checks run on a loaded home and
        // not on a blank one.
        assertTrue(settleUntil { activity.findViewById<View>(R.id.list_view)?.let { (it as RecyclerView).adapter != null } == true })
        assertEquals(View.GONE, view<View>(R.id.permission_view).visibility)
        assertEquals(View.GONE, view<View>(R.id.secondary_permission_view).visibility)
    }

    @Test
    fun pullingTheInboxShowsANotificationSentSince() {
        openSection("Notifications", R.id.notificationsFragment)
        row(R.id.notifications_recycler_view, "School is closed Friday for weather.")
        // Added after the first load, so the pull is the only way it can appear.
        server.store.getAsJsonArray("notifications").add(JsonParser.parseString("""{"message": "Early dismissal on Wednesday.", "month": "Jan", "day": "14"}"""))
        pullToRefresh(R.id.swipe_refresh_layout)
        row(R.id.notifications_recycler_view, "Early dismissal on Wednesday.")
    }

    @Test
    fun pullingTheCombinedFeedShowsAPostMadeSince() {
        openSection("School Feed", R.id.valsaLinFragment)
        row(R.id.rv_combine_feed_list, "Picture day is next week.")
        // Appended to the same live_feeds array the live feed test uses, and then the combined
        // feed's list is pulled.
        server.store.getAsJsonArray("live_feeds").add(JsonParser.parseString("""{"id": 303, "section_id": "14", "status": "Book fair starts Monday.", "author": "Library", "time_ago": "now", "live_feed_images": []}"""))
        pullToRefresh(R.id.srl_pagination_fragment)
        row(R.id.rv_combine_feed_list, "Book fair starts Monday.")
    }

    @Test
    fun pullingTheLiveFeedShowsAPostMadeSince() {
        openSection("Live Feed", R.id.liveFeedFragment)
        row(R.id.rv_live_feed_list, "The choir performs tonight at 7.")
        server.store.getAsJsonArray("live_feeds").add(JsonParser.parseString("""{"id": 304, "section_id": "12", "status": "Band practice moved to Thursday.", "author": "Music Dept", "time_ago": "now", "live_feed_images": []}"""))
        pullToRefresh(R.id.srl_pagination_fragment)
        row(R.id.rv_live_feed_list, "Band practice moved to Thursday.")
    }

    @Test
    fun aLiveFeedPostShowsItsImagesWithTheirAltText() {
        openSection("Live Feed", R.id.liveFeedFragment)
        val post = row(R.id.rv_live_feed_list, "The choir performs tonight at 7.")
        // Every ImageView under the post row. The assertion requires exactly one, with that
        // description.
        val images = all(post, android.widget.ImageView::class.java)
        assertEquals(listOf("The choir on stage"), images.map { it.contentDescription?.toString() })
    }

    /** The news article [title] opened from the news list: the root view of its details sheet. */
    fun openArticle(title: String): View {
        openSection("News", R.id.newsFragment)
        row(R.id.rv_news, title).performClick()
        return detailsSheet()
    }

    /** The root view of the news details sheet, once the app has navigated to it and shows it. */
    fun detailsSheet(): View {
        assertTrue(settleUntil { destination == R.id.newsDetailsFragment })
        // Walks child fragment managers as well as the activity's, so a nested dialog fragment is
        // still found.
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        var details: NewsDetailsDialogFragment? = null
        assertTrue(settleUntil {
            // Only a details fragment whose dialog is showing counts. The match is stored for use
            // after the wait.
            details = fragments(activity.supportFragmentManager).filterIsInstance<NewsDetailsDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            details != null
        })
        // The sheet lives in the dialog's own window, so its views are not under the activity's
        // content.
        return details!!.requireDialog().window!!.decorView
    }

    /**
     * Collects v and its descendants, depth first, that are of the given type. v comes before its
     * children.
     */
    fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } } ?: emptyList())

    @Test
    fun theShareButtonOfAnArticleSharesItsLink() {
        val sheet = openArticle("Bus routes updated")
        var fab: FloatingActionButton? = null
        // The FAB is searched for again on each check until it has been added.
        assertTrue(settleUntil { fab = all(sheet, FloatingActionButton::class.java).firstOrNull(); fab != null })
        fab!!.performClick()
        // The share action starts a chooser wrapping the send intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://example.com/news/bus-routes", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Bus routes updated", share.getStringExtra(Intent.EXTRA_TITLE))
        // The button stays off while the chooser is open.
        assertTrue(!fab!!.isEnabled)
    }

    @Test
    fun anArticleOfTheCombinedFeedOpensItsDetails() {
        openSection("School Feed", R.id.valsaLinFragment)
        row(R.id.rv_combine_feed_list, "Book fair photos").performClick()
        val sheet = detailsSheet()
        // Exact matches for the title and the author among the sheet's texts.
        assertTrue(texts(sheet).toString(), settleUntil { texts(sheet).containsAll(listOf("Book fair photos", "Library")) })
    }

    @Test
    fun aNewsCardOfTheHomeOpensItsDetails() {
        openHome()
        row(R.id.list_view, "Spring concert tickets on sale").performClick()
        val sheet = detailsSheet()
        assertTrue(texts(sheet).toString(), settleUntil { texts(sheet).containsAll(listOf("Spring concert tickets on sale", "Music Dept")) })
    }

    @Test
    fun tappingAnImageOfAnArticleOpensTheGalleryAtThatImage() {
        openSection("School Feed", R.id.valsaLinFragment)
        row(R.id.rv_combine_feed_list, "Book fair photos").performClick()
        // The sheet must hold exactly one WebView.
        val web = all(detailsSheet(), WebView::class.java).single()
        // Sets the hit test so that a touch reads as a tap on the second image.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/img/fair-2.jpg"))
        // A single ACTION_UP at 0,0 is dispatched as the tap on the WebView.
        web.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        settle()
        val gallery = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component?.className)
        assertEquals(listOf("https://example.com/img/fair-1.jpg", "https://example.com/img/fair-2.jpg"), gallery.getStringArrayExtra("images")!!.toList())
        // Position 1 is fair-2's index in the images array, so the gallery opens at the image
        // tapped.
        assertEquals(1, gallery.getIntExtra("position", -1))
    }

    @Test
    fun anEventCardOfTheHomeOpensItsEventsSectionOnce() {
        openHome()
        row(R.id.secondary_list_view, "Back to School Night").performClick()
        assertTrue(settleUntil { destination == R.id.eventsFragment })
        row(R.id.rv_events_list, "Picture day")
        // Back leaves the events screen for the home: it was opened once.
        activity.onBackPressedDispatcher.onBackPressed()
        // One back press from the events screen returns home. The message prints the destination
        // if the check fails.
        assertTrue("$destination", settleUntil { destination == R.id.homeFragment })
    }

    /** The texts the rows of [list] show now. */
    fun rowTexts(list: Int): List<String> = view<RecyclerView>(list).let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
    }

    /** Opens the news filter from the toolbar and picks its option [which]; gives the options offered. */
    fun pickNewsFilter(which: Int): List<String> {
        // Runs the filter menu item as if it were picked from the toolbar.
        view<Toolbar>(R.id.news_toolbar).menu.performIdentifierAction(R.id.news_filter, 0)
        var dialog: AlertDialog? = null
        assertTrue(settleUntil {
            // The filter dialog is found by its tag, and its AlertDialog is taken once it is
            // showing.
            dialog = (activity.supportFragmentManager.findFragmentByTag("NewsFilterDialogTag") as? DialogFragment)?.dialog as? AlertDialog
            dialog?.isShowing == true
        })
        val options = dialog!!.listView
        // The option labels are read before the click.
        val names = (0 until options.adapter.count).map { options.adapter.getItem(it).toString() }
        // No item view is passed, only the position and the id.
        options.performItemClick(null, which, which.toLong())
        return names
    }

    @Test
    fun theNewsFilterListsTheArticlesOfTheFilterPicked() {
        openSection("News", R.id.newsFragment)
        row(R.id.rv_news, "Welcome back")
        // Option 1 is Transportation. Welcome back is listed before the filter and is not listed
        // after it.
        assertEquals(listOf("All", "Transportation"), pickNewsFilter(1))
        assertTrue(rowTexts(R.id.rv_news).toString(), settleUntil { rowTexts(R.id.rv_news).none { "Welcome back" in it } })
        row(R.id.rv_news, "Bus routes updated")
        assertTrue(rowTexts(R.id.rv_news).none { "Welcome back" in it })
    }

    @Test
    fun pullingTheHomeReloadsTheDashboardStopsItsSpinnerAndResetsTheMenu() {
        openHome()
        row(R.id.list_view, "Field trip photos are up.")
        // Adds a post to the stored home dashboard after the first load, under the key path the
        // dashboard data sits at.
        server.store.getAsJsonObject("home").getAsJsonObject("966").getAsJsonObject("home").getAsJsonArray("valsaLin")
            .add(JsonParser.parseString("""{"id": "503", "source": "live_feed", "content_text": "Early dismissal on Friday.", "time_ago": "now", "author": "Office"}"""))
        val menu = ViewModelProvider(activity)[SharedMenuViewModel::class.java]
        // Keeps the current menu state, so a new state object can be detected by identity.
        val before = menu.menuState.value
        // A direct onRefresh does not start the spinner, so it is turned on here and then expected
        // to stop.
        view<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        pullToRefresh(R.id.refresh_layout)
        row(R.id.list_view, "Early dismissal on Friday.")
        assertTrue(settleUntil { menu.menuState.value !== before })
        assertTrue(!view<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)
    }

    @Test
    fun aPullWithTheNetworkOffFailsOnTheScreenAndAPullOnceItIsBackReloads() {
        openHome()
        row(R.id.list_view, "Field trip photos are up.")
        // With the server offline, the pull's reload fails.
        server.offline = true
        pullToRefresh(R.id.refresh_layout)
        // The lost connection comes to the dashboard as a failed load (no posts); the app goes on.
        assertTrue(settleUntil { rowTexts(R.id.list_view).isEmpty() })
        server.offline = false
        pullToRefresh(R.id.refresh_layout)
        row(R.id.list_view, "Field trip photos are up.")
    }

    @Test
    fun aCombinedFeedOrAnInboxWithNothingShowsItsEmptyText() {
        // Both lists are emptied before the app first loads them.
        server.store.getAsJsonArray("live_feeds").removeAll { true }
        server.store.getAsJsonArray("notifications").removeAll { true }
        openSection("School Feed", R.id.valsaLinFragment)
        assertTrue(settleUntil { view<View>(R.id.tv_live_feed_no_posts).visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.live_feed_no_posts), view<TextView>(R.id.tv_live_feed_no_posts).text.toString())
        assertEquals(View.GONE, view<View>(R.id.rv_combine_feed_list).visibility)
        tap(R.id.horizontalBottomMenu)
        // Waits for the sections menu list itself, not only the destination.
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && activity.findViewById<View>(R.id.sections_menu_recycler_view) != null })
        row(R.id.sections_menu_recycler_view, "Notifications").performClick()
        assertTrue(settleUntil { destination == R.id.notificationsFragment && activity.findViewById<View>(R.id.tv_empty_results)?.visibility == View.VISIBLE })
        assertEquals(View.GONE, view<View>(R.id.notifications_recycler_view).visibility)
        assertEquals(activity.getString(R.string.notifications_no_results), view<TextView>(R.id.tv_empty_results).text.toString())
        // The notifications screen keeps its toolbar title even when it is empty.
        assertEquals(activity.getString(R.string.notifications), view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
    }

    @Test
    fun theNewsShowItsEmptyTextOnlyWhenNoArticleIsListed() {
        openSection("News", R.id.newsFragment)
        row(R.id.rv_news, "Welcome back")
        // While articles are listed, the empty text is hidden.
        assertTrue(settleUntil { view<View>(R.id.tv_news_fragment_no_posts).visibility == View.GONE })
        server.store.getAsJsonArray("articles").removeAll { true }
        // Picking All reloads the news, which now has no articles.
        pickNewsFilter(0)
        assertTrue(settleUntil { view<View>(R.id.tv_news_fragment_no_posts).visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.news_no_posts), view<TextView>(R.id.tv_news_fragment_no_posts).text.toString())
    }

    @Test
    fun theHomeShowsTheCurrentSectionsNameAsItsTitle() {
        openHome()
        val title = view<TextView>(R.id.title_view)
        // The message prints the title if the check fails.
        assertTrue(title.text.toString(), settleUntil { title.text.toString() == "Home" })
    }
}
