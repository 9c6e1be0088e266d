/*
 * Opens the athletics section by giving the app a school whose single page is an athletics form,
 * then checks the scores list: pull to refresh, expanding a game's row, filtering by team in a
 * selection sheet, and picking a day on the pinned calendar. openAthletics first moves game 501 to
 * today on the server, because the screen lists today's games, then signs in, launches and
 * navigates. Tests that add or move games change the server before the action that loads them.
 */
package com.branelor.bralario.events

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.School
import app.ui.attributes.FormRequest
import app.ui.attributes.FormType
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.calendar.ui.CalendarView
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The athletics section's scores and schedules: the pull to refresh, the team filter, the day picked on
// the pinned calendar.
class AthleticsTest : AppTest() {

    /** The screen lists today's games until a day is picked on its calendar. */
    private val today = java.time.LocalDate.now().toString()

    private fun openAthletics() {
        // single() throws unless exactly one game has id 501.
        server.where("scores_schedules", "id" to "501").single().addProperty("formatted_date", today)
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The generated Hilt component is cast to the app's component to reach its use cases. The
        // school and the current section (32) are set before navigating, so the fragment opens on
        // that section.
        val component = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.ComponentImpl
        component.currentSchoolUseCase().updateSchools(listOf(School(966, "Lincoln District", pages = listOf(FormRequest(32, FormType.ATHLETICS, "Athletics")))))
        component.currentSectionUseCase().setCurrentSection(32)
        activity.navigateTo(R.id.athleticsFragment, null)
        assertTrue(settleUntil { destination == R.id.athleticsFragment && activity.findViewById<View>(R.id.recycler_view) != null })
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only attached rows count, and nothing forces a layout here, so a row the RecyclerView has
     * not laid out is missed.
     */
    private fun rowTexts() = view<RecyclerView>(R.id.recycler_view).let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } }

    /** Pulls the list down: the layout calls its refresh listener as a swipe does. */
    private fun pullToRefresh() {
        val layout = view<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // Calls the listener the screen registered through SwipeRefreshLayout's private mListener
        // field, because setRefreshing(true) does not notify the listener. The lookup depends on
        // that field's name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pullToRefreshLoadsTheNewScores() {
        openAthletics()
        assertTrue(settleUntil { "Varsity Football" in rowTexts() })
        assertTrue("21 - 14" in rowTexts())
        server.collection("scores_schedules").add(JsonObject().apply {
            addProperty("id", "502"); addProperty("title", "Girls Volleyball"); addProperty("formatted_date", today); addProperty("home_score", "3"); addProperty("away_score", "1")
        })
        pullToRefresh()
        assertTrue(rowTexts().toString(), settleUntil { "Girls Volleyball" in rowTexts() && "Varsity Football" in rowTexts() })
        // isRefreshing must be false again, so the screen stopped the spinner after reloading.
        assertEquals(false, view<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
    }

    @Test
    fun tappingAGameExpandsItsRow() {
        openAthletics()
        assertTrue(settleUntil { "Varsity Football" in rowTexts() })
        val list = view<RecyclerView>(R.id.recycler_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Varsity Football" in texts(it) }
        // A game's row starts collapsed; a click followed by settle shows its expandable content.
        assertEquals(View.GONE, row.findViewById<View>(R.id.expandable_content).visibility)
        row.performClick()
        settle()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.expandable_content).visibility)
    }

    /**
     * Flattens the fragment tree depth first, so a sheet or calendar shown by a child fragment
     * manager is found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theTeamsChosenInTheFilterSheetFilterTheScores() {
        server.collection("scores_schedules").add(JsonObject().apply {
            addProperty("id", "502"); addProperty("title", "Girls Volleyball"); addProperty("formatted_date", today); addProperty("home_score", "3"); addProperty("away_score", "1")
        })
        openAthletics()
        assertTrue(settleUntil { "Varsity Football" in rowTexts() && "Girls Volleyball" in rowTexts() })
        tap(R.id.filter_button)
        // Waiting for the sheet's view means its binding is ready to use.
        assertTrue(settleUntil { fragments(activity.supportFragmentManager).any { it is SelectionBottomSheetDialog<*> && it.view != null } })
        val sheet = fragments(activity.supportFragmentManager).filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        val list = sheet.binding.resultList
        // Two items, one per team, and both must be attached before a row is clicked.
        assertTrue(settleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 })
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Girls Volleyball" in texts(it) }.performClick()
        settle()
        // Closing with the cancel button still applies the team picked above, as the next wait
        // checks.
        sheet.doneBinding.cancelButton.performClick()
        assertTrue(rowTexts().toString(), settleUntil { "Girls Volleyball" in rowTexts() && "3 - 1" in rowTexts() && "Varsity Football" !in rowTexts() })
        settle()
        // Checked again after another settle, so a late reload cannot bring the unpicked team
        // back.
        assertFalse(rowTexts().toString(), "Varsity Football" in rowTexts())
    }

    @Test
    fun aDayTappedOnThePinnedCalendarListsThatDaysGames() {
        // The seed's second game, a week from today (the calendar holds this year and the next).
        val day = java.time.LocalDate.now().plusDays(7).toString()
        // Game 503's date is given with a time and an offset, a week from today.
        server.where("scores_schedules", "id" to "503").single().addProperty("formatted_date", "${day}T16:00:00-05:00")
        openAthletics()
        assertTrue(settleUntil { "Varsity Football" in rowTexts() })
        view<View>(R.id.calendar_pin).performClick()
        var calendar: CalendarView? = null
        // The calendar is the view of a fragment in the tree; the assignment inside the wait keeps
        // the one found.
        assertTrue(settleUntil { calendar = fragments(activity.supportFragmentManager).firstNotNullOfOrNull { it.view as? CalendarView }; calendar != null })
        // day.take(7) is the yyyy-MM month, so 2026-09-10 becomes 2026-09.
        dayCell(calendar!!, day.take(7), day).performClick()
        assertTrue(rowTexts().toString(), settleUntil { destination == R.id.athleticsFragment && "JV Soccer" in rowTexts() && "2 - 2" in rowTexts() && "Varsity Football" !in rowTexts() })
    }
}
