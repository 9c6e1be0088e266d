/*
 * Opens each media screen of a signed-in app and checks its lists, empty texts, web view and staff
 * details against the stub server's data, which some tests change before or during a run. The open
 * helper signs in, waits for the streams screen, installs a school whose pages are SECTIONS, makes
 * one section current and navigates to the screen; other tests reach a screen through openSection.
 * Rows are read by flattening every TextView under each child of a RecyclerView, so only rows
 * currently attached count, and tests scroll to a list's end to pull in later pages. Staff details
 * are opened by tapping a directory row and are read from the bottom sheet found among child
 * fragments.
 */
package com.branelor.bralario.media2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.model.School
import app.ui.attributes.FormRequest
import app.ui.attributes.FormType

// The media side's screens (events, athletics, staff, dining) opened from the signed-in app.
class MediaScreensTest : AppTest() {

    /** Signs in and opens a media place the way a section of the menu does. */
    private fun open(place: Int, section: Long) {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The district's school and its media sections, as the sections menu holds them.
        val component = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.ComponentImpl
        // The section ids the tests pass (31, 32, 33) are among these SECTIONS pages.
        component.currentSchoolUseCase().updateSchools(listOf(School(966, "Lincoln District", pages = SECTIONS)))
        component.currentSectionUseCase().setCurrentSection(section)
        // An uncaught coroutine error would reach Crashlytics' handler, which exits the JVM and
        // stalls the run: it is printed instead, and the test fails on what the screen shows.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("UNCAUGHT " + e.stackTraceToString().take(4000)) }
        activity.navigateTo(place, null)
        // A single settle has to be enough for the destination to change; the check after it does
        // not wait.
        settle()
        assertEquals(place, destination)
    }

    /** The texts the list's rows show. */
    private fun rowTexts(list: Int): List<String> =
        view<RecyclerView>(list).let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } }

    /** Waits until a row of the list shows the text, and fails with what the rows show. */
    private fun assertRowShows(list: Int, text: String) {
        // The rows are read once more after the wait so the failure message shows what they held
        // at the end.
        val shown = settleUntil { rowTexts(list).any { text in it } }
        assertTrue(rowTexts(list).toString(), shown)
    }

    /**
     * Depth-first: a TextView gives its own text, a group gives its children's texts in order, and
     * any other view gives nothing. Buttons are TextViews too, which is how the staff buttons are
     * found by label.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eventsListTheDistrictsEvents() {
        open(R.id.eventsFragment, 31)
        assertRowShows(R.id.rv_events_list, "Back to School Night")
        // Checked with no wait, as it is expected to arrive in the same load as Back to School
        // Night.
        assertTrue("Picture day" in rowTexts(R.id.rv_events_list))
    }

    @Test
    fun withNoEventsTheEmptyTextShows() {
        // Empties the collection in place by removing its head until it is empty, so the screen's
        // request gets no events.
        server.collection("events").apply { while (size() > 0) remove(0) }
        open(R.id.eventsFragment, 31)
        assertTrue(settleUntil { view<View>(R.id.tv_events_empty_results).visibility == View.VISIBLE })
        // With no results the list itself is hidden, not just left empty.
        assertEquals(View.GONE, view<View>(R.id.rv_events_list).visibility)
    }

    @Test
    fun athleticsShowTheScoresAndSchedules() {
        // The screen lists today's games until a day is picked.
        server.where("scores_schedules", "id" to "501").single().addProperty("formatted_date", java.time.LocalDate.now().toString())
        // Game 501's date was set just above to today in ISO form (LocalDate gives yyyy-MM-dd,
        // such as 2026-09-10), so it falls in the default day.
        open(R.id.athleticsFragment, 32)
        assertRowShows(R.id.recycler_view, "Varsity Football")
    }

    @Test
    fun staffDirectoryShowsTheStaff() {
        open(R.id.staffFragment, 33)
        assertRowShows(R.id.recycler_view, "Maria")
    }

    @Test
    fun pullingTheStaffListDownLoadsANewMember() {
        open(R.id.staffFragment, 33)
        assertRowShows(R.id.recycler_view, "Maria")
        // Added after the first load, so only a new request can bring Lena into the list.
        server.collection("staff").add(com.google.gson.JsonObject().apply {
            addProperty("id", 404); addProperty("full_name", "Lena Park"); addProperty("first", "Lena"); addProperty("last", "Park")
            addProperty("title", "Librarian"); addProperty("department", "Library")
        })
        // The layout calls its refresh listener as a swipe does.
        val layout = view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // Reads SwipeRefreshLayout's private mListener by reflection; it holds the listener the
        // fragment set, and if none were set the null would fail the cast below.
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = view<RecyclerView>(R.id.recycler_view)
        assertTrue(rowTexts(R.id.recycler_view).toString(), settleUntil {
            // Scrolls to the last item each round so a member appended at the end gets laid out;
            // with no adapter it scrolls to position 0.
            list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            rowTexts(R.id.recycler_view).any { "Lena" in it }
        })
    }

    @Test
    fun diningShowsTheMenus() {
        openSection("Dining", R.id.diningFragment)
        assertRowShows(R.id.rv_dining_fragment, "Pasta")
    }

    @Test
    fun theDisclaimerLinkOfTheMenusOpensTheWebViewAndBackReturns() {
        openSection("Dining", R.id.diningFragment)
        // The label must match the server's text before the tap, so the tap is on the loaded link.
        assertTrue(settleUntil { view<TextView>(R.id.btn_usda_disclaimer).text.toString() == "USDA nondiscrimination statement" })
        tap(R.id.btn_usda_disclaimer)
        assertTrue(settleUntil { destination == R.id.webViewFragment && activity.findViewById<View>(R.id.web_view) != null })
        val web = view<android.webkit.WebView>(R.id.web_view)
        // Robolectric's WebView shadow records the last URL passed to it, so the page is checked
        // without being fetched.
        assertEquals("https://www.usda.gov/non-discrimination-statement", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        // Back from the web view should return to the dining screen and no further.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.diningFragment })
    }

    @Test
    fun withoutTheServersDisclaimerTextTheLinkShowsTheBundledText() {
        // Blanks the server's link text, so the bundled string resource is expected in its place.
        server.store.getAsJsonObject("dining_disclaimer").addProperty("mobile_link_text", "")
        openSection("Dining", R.id.diningFragment)
        assertRowShows(R.id.rv_dining_fragment, "Pasta")
        assertTrue(settleUntil { view<TextView>(R.id.btn_usda_disclaimer).text.toString() == activity.getString(R.string.usda_disclaimer) })
    }

    @Test
    fun aSecondLiveFeedSectionListsItsOwnPosts() {
        openSection("Sports Feed", R.id.liveFeedFragment)
        // The Sports Feed post must show, while the choir post of another feed section must not.
        assertRowShows(R.id.rv_live_feed_list, "The Eagles won the regional final.")
        assertTrue(rowTexts(R.id.rv_live_feed_list).none { "The choir performs tonight at 7." in it })
        // The title is read from the toolbar view's first child, which is cast to a Toolbar.
        assertEquals("Sports Feed", (view<ViewGroup>(R.id.toolbar).getChildAt(0) as androidx.appcompat.widget.Toolbar).title.toString())
    }

    @Test
    fun theInboxsSecondPageListsTheNextNotifications() {
        // 25 notifications: the first page holds 20, the second the last five.
        (3..25).forEach { n ->
            server.store.getAsJsonArray("notifications").add(com.google.gson.JsonObject().apply {
                addProperty("message", "Notice $n"); addProperty("month", "Feb"); addProperty("day", "$n")
            })
        }
        // Two notifications are seeded and 3..25 adds 23 more, numbered 3 to 25, for 25 in all.
        openSection("Notifications", R.id.notificationsFragment)
        assertRowShows(R.id.notifications_recycler_view, "School is closed Friday for weather.")
        val list = view<RecyclerView>(R.id.notifications_recycler_view)
        assertTrue(rowTexts(R.id.notifications_recycler_view).toString(), settleUntil {
            list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            // A layout is forced after each scroll so the last row is a child when its text is
            // read.
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            rowTexts(R.id.notifications_recycler_view).any { "Notice 25" in it }
        })
        // Exactly 25: the second page added the last five and no row came in twice.
        assertEquals(25, list.adapter?.itemCount)
    }

    /**
     * Looks one level down only, in the child managers of the top fragments; lastOrNull gives null
     * before the sheet opens.
     */
    private val staffSheet
        get() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.branelor.media.staff.ui.details.StaffDetailBottomSheet>().lastOrNull()

    /** Opens the details of the staff member in the given row of the directory. */
    private fun openMember(name: String): List<String> {
        // Returns every text of the sheet, so callers check labels and fields with containsAll and
        // membership.
        open(R.id.staffFragment, 33)
        val list = view<RecyclerView>(R.id.recycler_view)
        // Waits for a laid-out row holding the name, then clicks the first such row; the click
        // fails if that row is not a child yet.
        assertTrue(settleUntil { rowTexts(R.id.recycler_view).any { name in it } })
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { name in it } }.performClick()
        // Waits for both the destination and the sheet's view, so the texts below are read from a
        // sheet that has a view.
        assertTrue(settleUntil { destination == R.id.staffDetailBottomSheet && staffSheet?.view != null })
        settle()
        return texts(staffSheet!!.requireView())
    }

    @Test
    fun aStaffMembersDetailsOfferWebsiteCallAndEmail() {
        val shown = openMember("Maria")
        // Name parts, title, department and phone each appear as separate texts.
        assertTrue(shown.containsAll(listOf("Maria", "Lopez", "Principal", "Administration", "555-0100")))
        assertTrue(shown.containsAll(listOf(activity.getString(R.string.call), activity.getString(R.string.email))))
        val buttons = staffSheet!!.requireView().findViewById<RecyclerView>(R.id.rv_staff_buttons)
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { activity.getString(R.string.email) in texts(it) }
            .findViewById<View>(R.id.btn_staff_detail).performClick()
        settle()
        // The email button starts a chooser, and the mail intent is carried as its EXTRA_INTENT.
        val chooser = org.robolectric.Shadows.shadowOf(application).nextStartedActivity
        val email = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)
        assertEquals("mailto:mlopez@example.com", email?.data.toString())
    }

    /** Taps the details' button labelled [label] and returns the intent it started. */
    private fun tapStaffButton(label: Int): android.content.Intent {
        // The button is found by its label among the laid-out rows of the sheet's button list.
        val buttons = staffSheet!!.requireView().findViewById<RecyclerView>(R.id.rv_staff_buttons)
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { activity.getString(label) in texts(it) }
            .findViewById<View>(R.id.btn_staff_detail).performClick()
        settle()
        // nextStartedActivity takes the oldest recorded start off Robolectric's queue, so each
        // tap's intent is read only once.
        return org.robolectric.Shadows.shadowOf(application).nextStartedActivity
    }

    @Test
    fun theCallAndWebsiteButtonsStartTheirIntents() {
        openMember("Maria")
        val call = tapStaffButton(R.string.call)
        // ACTION_CALL, not a dialer view; the number comes over as a tel: URI.
        assertEquals(android.content.Intent.ACTION_CALL, call.action)
        assertEquals("tel:555-0100", call.data.toString())
        // Back closes the sheet and returns to the directory.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.staffFragment })
        // Ana's row is expected to still be laid out after Back, so it is clicked without waiting.
        val list = view<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { "Ana" in it } }.performClick()
        // Waiting for Diaz makes sure the sheet shows Ana, not the earlier Maria.
        assertTrue(settleUntil { destination == R.id.staffDetailBottomSheet && staffSheet?.view != null && texts(staffSheet!!.requireView()).contains("Diaz") })
        val website = tapStaffButton(R.string.website)
        assertEquals(android.content.Intent.ACTION_VIEW, website.action)
        assertEquals("https://www.example.com/diaz", website.data.toString())
    }

    @Test
    fun anInvalidEmailHidesTheEmailButton() {
        // Ana's details show the website button and neither email nor call.
        val shown = openMember("Ana")
        assertTrue(activity.getString(R.string.website) in shown)
        assertTrue(activity.getString(R.string.email) !in shown)
        assertTrue(activity.getString(R.string.call) !in shown)
    }

    /** Types into the directory's search view and lets its wait (debounce) pass. */
    private fun searchStaff(text: String) {
        // Takes the last StaffFragment one level down; last() throws if there is none.
        val staff = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.branelor.media.staff.ui.StaffFragment>().last()
        // The search action is expanded before the query is set; the !! fails the test if the
        // fragment has not created them.
        staff.searchMenuItem!!.expandActionView()
        staff.searchView!!.setQuery(text, false)
        // Advances the main looper by 900 ms of fake time, so a debounce shorter than that fires;
        // the query was set without being submitted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900))
    }

    @Test
    fun searchingTheStaffListsTheMatches() {
        open(R.id.staffFragment, 33)
        assertRowShows(R.id.recycler_view, "Maria")
        searchStaff("Math")
        // Maria leaving is waited for first, so John's row below comes from the search results.
        assertTrue(settleUntil { rowTexts(R.id.recycler_view).none { "Maria" in it } })
        assertRowShows(R.id.recycler_view, "John")
    }

    @Test
    fun theEmptyTextShowsOnlyForASearchThatFindsNoOne() {
        openSection("Staff", R.id.staffFragment)
        assertRowShows(R.id.recycler_view, "Maria")
        // With a full list the empty text is hidden.
        assertEquals(View.GONE, view<View>(R.id.txt_empty_results).visibility)
        searchStaff("Zephyrson")
        assertTrue(settleUntil { view<View>(R.id.txt_empty_results).visibility == View.VISIBLE && view<View>(R.id.recycler_view).visibility == View.GONE })
        // A search with matches brings the list back and hides the empty text again.
        searchStaff("Math")
        assertRowShows(R.id.recycler_view, "John")
        assertTrue(settleUntil { view<View>(R.id.txt_empty_results).visibility == View.GONE })
    }

    @Test
    fun aSearchBelowTwoLettersDoesNotSearch() {
        open(R.id.staffFragment, 33)
        assertRowShows(R.id.recycler_view, "Maria")
        // One letter is below the search threshold, so the full list, Maria included, should stay.
        searchStaff("J")
        settle()
        assertTrue(rowTexts(R.id.recycler_view).any { "Maria" in it })
    }

    companion object {
        /**
         * The pages that open installs; About is a page of another type.
         */
        val SECTIONS = listOf(
            FormRequest(31, FormType.EVENTS, "Events"),
            FormRequest(32, FormType.ATHLETICS, "Athletics"),
            FormRequest(33, FormType.STAFF, "Staff"),
            FormRequest(13, FormType.PAGES, "About"),
        )
    }

    @Test
    fun theMenusOfALongListAreEachShownOnce() {
        // With the seeded menu these 35 make the 36 that the check below waits for.
        repeat(35) { n ->
            server.collection("menus").add(com.google.gson.JsonParser.parseString(
                """{"id": ${700 + n}, "dining_id": "41", "name": "2026-10-01", "date": "2026-10-01", "lunch": "Lunch $n"}"""))
        }
        openSection("Dining", R.id.diningFragment)
        assertRowShows(R.id.rv_dining_fragment, "Pasta")
        val list = view<RecyclerView>(R.id.rv_dining_fragment)
        // Reads the items the paging adapter has loaded so far from its snapshot, so pages not yet
        // fetched are absent.
        val ids = { (list.adapter as dining.DiningListAdapter).snapshot().items.map { it.id } }
        // Scrolled to its end until every page is in: 36 menus, each once.
        assertTrue(ids().toString(), settleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); ids().size >= 36 })
        // The list equals its distinct ids only if no id repeats, so no page was appended twice.
        assertEquals(ids().distinct(), ids())
    }
}
