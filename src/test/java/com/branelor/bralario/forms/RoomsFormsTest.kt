/*
 * Checks the class's forms screen by driving the signed-in app from the class menu through the
 * pending and completed lists, search, pull to refresh, tab counts and a form's details. The fake
 * server's store is edited to set up each case and read back to see what the app wrote. Each test
 * waits with settleUntil on a condition that is read again on every check, so the text helpers and
 * lambdas re-read the view tree. Store changes that the first load must see are made before the
 * screen opens.
 */
package com.branelor.bralario.forms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import androidx.appcompat.widget.SearchView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The class's forms (the forms tab of the class), opened from the started, signed-in app.
class RoomsFormsTest : AppTest() {

    /**
     * Walks the tree depth first and collects the text of each TextView. A null root, such as a
     * view id that is not on screen, falls to the else branch and gives an empty list.
     */
    private fun texts(root: View?): List<String> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> listOf(root.text.toString())
        else -> emptyList()
    }

    /**
     * This is a getter, so each read walks the pending list again, and conditions inside
     * settleUntil see its current rows.
     */
    private val pending get() = texts(activity.findViewById(R.id.rv_pending_forms))

    /** Signed in, the class menu opened from the bottom menu, once it lists its tabs. */
    private fun openClassMenu() {
        storeSession()
        launch()
        // The bottom menu is tapped only after the app has reached the stream screen.
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        // The returned row is not used. The lookup of the Messages entry only ties this helper to
        // the selector having listed its tabs.
        row(R.id.rv_velvo_rio_class_feature_selector, activity.getString(R.string.messages))
    }

    /** The Forms tab of the class menu (shown as the client's mobile settings allow) opens the class's forms. */
    private fun openForms() {
        openClassMenu()
        row(R.id.rv_velvo_rio_class_feature_selector, activity.getString(R.string.my_forms_title)).performClick()
        assertTrue(settleUntil { destination == R.id.roomsFormsFragment })
        // Waits for the first pending row, so callers inspect a loaded list.
        assertTrue(settleUntil { "Picture day order" in pending })
    }

    @Test
    fun theFormsTabOfTheClassMenuListsThePendingFormsAndARowOpensItsDetails() {
        openForms()
        // The completed-tab test finds Emergency contacts only in the completed list.
        assertTrue("Emergency contacts" !in pending)
        // Only the attached children are searched. `in` on a List<String> needs an exact match,
        // not a substring.
        val list = view<RecyclerView>(R.id.rv_pending_forms)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Picture day order" in texts(it) }.performClick()
        assertTrue(settleUntil { destination == R.id.roomsFormDetailsFragment })
        assertTrue(settleUntil { texts(activity.window.decorView).any { "Order prints for picture day." in it } })
    }

    @Test
    fun aFormsDetailsListItsElements() {
        openForms()
        row(R.id.rv_pending_forms, "Picture day order").performClick()
        assertTrue(settleUntil { destination == R.id.roomsFormDetailsFragment })
        // The form's questions, in order, under its description.
        row(R.id.rv_form_elements, "Print size")
        // Empty strings from blank TextViews are dropped. Then the remaining texts must be exactly
        // these two questions, in this order.
        assertEquals(listOf("Student's name", "Print size"), texts(activity.findViewById(R.id.rv_form_elements)).filter { it.isNotEmpty() })
    }

    @Test
    fun theClassMenuHasNoFormsTabWhenTheMobileSettingsTurnFormsOff() {
        // The setting is changed before the app starts, so the first settings load already has
        // forms turned off.
        server.store.getAsJsonObject("mobile_settings").addProperty("forms_enabled", false)
        openClassMenu()
        // An absence cannot be awaited, so this settles for a fixed count and then checks that the
        // tab is missing.
        settle(40)
        assertTrue(activity.getString(R.string.my_forms_title) !in texts(activity.findViewById(R.id.rv_velvo_rio_class_feature_selector)))
    }

    @Test
    fun theCompletedTabListsOnlyTheCompletedForms() {
        openForms()
        // Tab 1 is the completed tab, and !! fails the test if it is missing.
        view<TabLayout>(R.id.tl_rooms_forms).getTabAt(1)!!.select()
        val completed = { texts(activity.findViewById(R.id.rv_complete_forms)) }
        assertTrue(settleUntil { "Emergency contacts" in completed() })
        assertTrue("Picture day order" !in completed() && "Lunch order" !in completed())
    }

    @Test
    fun aSearchInTheTabListsTheMatchingForms() {
        openForms()
        assertTrue("Lunch order" in pending)
        view<SearchView>(R.id.sv_pending_forms).setQuery("Lunch", true)
        // Lunch order stays listed, and Picture day order leaves the list.
        assertTrue(settleUntil { "Lunch order" in pending && "Picture day order" !in pending })
    }

    @Test
    fun openingAFormMarksItSeen() {
        openForms()
        // Reads rf-1's seen_at from the server store each time it is called.
        val form = { server.where("room_forms", "id" to "rf-1").first().get("seen_at").asString }
        assertEquals("", form())
        val list = view<RecyclerView>(R.id.rv_pending_forms)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Picture day order" in texts(it) }.performClick()
        assertTrue(settleUntil { destination == R.id.roomsFormDetailsFragment })
        assertTrue(settleUntil { form().isNotEmpty() })
    }

    @Test
    fun aSearchThatMatchesNoFormShowsTheEmptySearchText() {
        openForms()
        view<SearchView>(R.id.sv_pending_forms).setQuery("Field trip", true)
        // isShown also needs every ancestor to be visible, not only the view itself.
        val shown = { id: Int -> activity.findViewById<View>(id).isShown }
        assertTrue(settleUntil { !shown(R.id.rv_pending_forms) && shown(R.id.tv_forms_empty_search) })
        assertEquals(activity.getString(R.string.no_results), view<TextView>(R.id.tv_forms_empty_search).text.toString())
    }

    @Test
    fun pullingThePendingFormsDownListsAFormAddedSince() {
        openForms()
        // Deep-copies rf-1, so the stored rf-1 stays the same. The copy gets a new id and name and
        // keeps rf-1's other attributes.
        server.collection("room_forms").add(server.where("room_forms", "id" to "rf-1").first().deepCopy().apply {
            addProperty("id", "rf-9"); getAsJsonObject("attributes").addProperty("name", "Book fair volunteers")
        })
        // The pull gesture reaches the layout's refresh listener.
        val list = view<RecyclerView>(R.id.rv_pending_forms)
        // The refresh layout is taken as the list's grandparent.
        val swipe = list.parent.parent as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The new form is the last row.
        assertTrue(settleUntil { list.adapter?.itemCount == 3 })
        // Scrolls so that the last row becomes an attached child, because `pending` reads only
        // attached children.
        list.scrollToPosition(2)
        assertTrue(settleUntil { "Book fair volunteers" in pending })
    }

    @Test
    fun theTabsShowHowManyFormsArePendingAndCompleted() {
        openForms()
        val tabs = view<TabLayout>(R.id.tl_rooms_forms)
        assertTrue(settleUntil {
            // The counts are 2 (Picture day order and Lunch order) and 1 (Emergency contacts).
            tabs.getTabAt(0)!!.text == activity.getString(R.string.rooms_forms_tab_pending_count, 2) &&
                tabs.getTabAt(1)!!.text == activity.getString(R.string.rooms_forms_tab_completed_count, 1)
        })
    }

    @Test
    fun aCloseDateWithoutATimeShowsThatDayWestOfUtc() {
        // A close date with no time, set before the screen first loads.
        server.where("room_forms", "id" to "rf-1").first().getAsJsonObject("attributes").addProperty("close_date", "2027-05-01")
        val zone = java.util.TimeZone.getDefault()
        // If the date were read as midnight UTC, it would be 20:00 on April 30 in New York (UTC-4
        // in May) and would show the day before.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            openForms()
            // The message prints the rows if the check fails. This is a substring match inside a
            // row's text.
            assertTrue(pending.toString(), pending.any { "May 1, 2027" in it })
        } finally {
            // Restores the default zone, so later tests are not affected.
            java.util.TimeZone.setDefault(zone)
        }
    }
}
