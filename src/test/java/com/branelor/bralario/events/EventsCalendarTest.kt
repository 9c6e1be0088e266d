/*
 * Opens the district's events section by giving the app a school with one events page (id 31, with
 * optional calendar filters), then checks the month grid, a day's list, an event row's details and
 * buttons, reloading, paging that loads another year, clearing the day, and search. Most
 * expectations rest on September 2026 events on the server. A day with events shows a bar in the
 * primary colour under its number, read from the cell's bottom compound drawable. Tests add events
 * on the server before triggering a reload, and search tests advance the main looper by 400 ms so
 * the debounced query runs.
 */
package com.branelor.bralario.events

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.School
import app.ui.attributes.FormRequest
import app.ui.attributes.FormType
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.calendar.ui.CalendarView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The events screen of the district's calendar section: the month grid, a day's events, an
// event's details and the reload.
class EventsCalendarTest : AppTest() {

    /** Signs in and opens the events section the way the sections menu does. */
    private fun openEvents(calendars: List<items.IdName> = emptyList()) {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        val component = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.ComponentImpl
        // The calendars passed in become the page's filters, which the filter sheet offers as
        // chips.
        component.currentSchoolUseCase().updateSchools(listOf(School(966, "Lincoln District", pages = listOf(FormRequest(31, FormType.EVENTS, "Events", filters = calendars)))))
        component.currentSectionUseCase().setCurrentSection(31)
        activity.navigateTo(R.id.eventsFragment, null)
        assertTrue(settleUntil { destination == R.id.eventsFragment && activity.findViewById<View>(R.id.calendar_view) != null })
    }

    private val calendar get() = view<CalendarView>(R.id.calendar_view)

    /** Pages the calendar to the month (yyyy-MM) and returns its day cell for the date. */
    private fun showDay(month: String, date: String): TextView = dayCell(calendar, month, date)

    /** The colour of the bar under a day's number (the event dot). */
    private fun bar(cell: TextView) = (cell.compoundDrawables[3] as ColorDrawable).color

    /**
     * Only rows the RecyclerView has attached are returned.
     */
    private fun rows(): List<View> = view<RecyclerView>(R.id.rv_events_list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun rowTexts(): List<String> = rows().flatMap { cells(it) }.map { it.text.toString() }

    @Test
    fun theMonthGridMarksDaysWithEventsAndATappedDayListsItsEvents() {
        openEvents()
        assertTrue(settleUntil { "Picture day" in rowTexts() })
        val primary = ContextCompat.getColor(activity, R.color.colorPrimary)
        // showDay pages the grid to September 2026 and gives the cell for the 3rd.
        val third = showDay("2026-09", "2026-09-03")
        assertTrue(settleUntil { bar(third) == primary })
        // A day without events still has a ColorDrawable bar, with colour 0. The cell for the 4th
        // is found by its content description, which is the ISO date.
        assertEquals(0, bar(cells(calendar).first { it.contentDescription == "2026-09-04" }))

        third.performClick()
        // Tapping the 3rd lists only that day's events, so Picture day, which falls on another
        // day, drops out.
        assertTrue(settleUntil { "Back to School Night" in rowTexts() && "Picture day" !in rowTexts() })
    }

    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theCalendarPickedInTheFilterMarksOnlyItsDays() {
        // An event in calendar 35 on the 10th, so the filter has a day that only that calendar
        // marks.
        server.collection("events").add(JsonObject().apply {
            addProperty("id", 205); addProperty("calendar_id", "35"); addProperty("title", "Soccer night")
            addProperty("date", "2026-09-10"); addProperty("formatted_start", "2026-09-10 18:00:00"); addProperty("formatted_end", "2026-09-10 20:00:00")
        })
        openEvents(listOf(items.IdName("District", 31), items.IdName("Sports", 35)))
        val primary = ContextCompat.getColor(activity, R.color.colorPrimary)
        // Before filtering, the days of both calendars are marked.
        assertTrue(settleUntil { bar(showDay("2026-09", "2026-09-03")) == primary && bar(showDay("2026-09", "2026-09-10")) == primary })
        view<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.events_filter, 0)
        val sheet = { fragments(activity.supportFragmentManager).filterIsInstance<com.branelor.app.filters.FiltersBottomSheetDialog>().firstOrNull { it.view != null } }
        assertTrue(settleUntil { sheet() != null })
        // The Sports chip selects calendar 35; apply runs the filter.
        cells(sheet()!!.binding.chipGroup).single { it.text.toString() == "Sports" }.performClick()
        settle()
        sheet()!!.binding.apply.performClick()
        // The marked days follow the calendar, as its events list does.
        assertTrue(settleUntil { "Soccer night" in rowTexts() && "Picture day" !in rowTexts() })
        // After the filter the 3rd loses its bar, while the 10th, with the Sports event, keeps the
        // primary colour.
        assertTrue(settleUntil { bar(showDay("2026-09", "2026-09-03")) == 0 })
        assertEquals(primary, bar(showDay("2026-09", "2026-09-10")))
    }

    @Test
    fun aDayWithoutEventsShowsTheEmptyText() {
        openEvents()
        assertTrue(settleUntil { "Picture day" in rowTexts() })
        showDay("2026-09", "2026-09-04").performClick()
        // An empty day shows the empty text and hides the list.
        assertTrue(settleUntil { view<View>(R.id.tv_events_empty_results).visibility == View.VISIBLE })
        assertEquals(View.GONE, view<View>(R.id.rv_events_list).visibility)
    }

    @Test
    fun tappingAnEventShowsItsDatesVenueAndDescription() {
        openEvents()
        assertTrue(settleUntil { "Back to School Night" in rowTexts() })
        val row = rows().first { "Back to School Night" in cells(it).map { c -> c.text.toString() } }
        // An event from 18:00 to 20:00 shows as 6:00 PM - 8:00 PM. An all-day event shows the
        // all_day string instead.
        assertEquals("Sep 3, 2026", row.findViewById<TextView>(R.id.date_text).text.toString())
        assertEquals("6:00 PM - 8:00 PM", row.findViewById<TextView>(R.id.time_text).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.expandable_content).visibility)
        val allDay = rows().first { "Picture day" in cells(it).map { c -> c.text.toString() } }
        assertEquals(activity.getString(R.string.all_day), allDay.findViewById<TextView>(R.id.time_text).text.toString())
        row.performClick()
        settle()
        // Once expanded, the row shows the venue and the description.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.expandable_content).visibility)
        assertEquals("Main gym", row.findViewById<TextView>(R.id.venue_text).text.toString())
        assertEquals("Meet the teachers.", row.findViewById<TextView>(R.id.description_text).text.toString())
    }

    @Test
    fun theToolbarsReloadAndThePullToRefreshShowNewEvents() {
        openEvents()
        assertTrue(settleUntil { "Picture day" in rowTexts() })
        server.collection("events").add(JsonObject().apply {
            addProperty("id", 203); addProperty("calendar_id", "31"); addProperty("title", "Science fair")
            addProperty("date", "2026-09-24"); addProperty("formatted_start", "2026-09-24 00:00:00"); addProperty("formatted_end", "2026-09-24 23:59:00")
        })
        // The toolbar's calendar item reloads the events, which brings the newly added event into
        // the list.
        view<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_calendar, 0)
        assertTrue(settleUntil { "Science fair" in rowTexts() })
        server.collection("events").add(JsonObject().apply {
            addProperty("id", 204); addProperty("calendar_id", "31"); addProperty("title", "Book fair")
            addProperty("date", "2026-09-25"); addProperty("formatted_start", "2026-09-25 00:00:00"); addProperty("formatted_end", "2026-09-25 23:59:00")
        })
        // The list's pull to refresh: the layout calls its refresh listener as a swipe does.
        val layout = view<SwipeRefreshLayout>(R.id.srl_events)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both added events are listed after the refresh.
        assertTrue(settleUntil { "Book fair" in rowTexts() && "Science fair" in rowTexts() })
    }

    @Test
    fun anEventsButtonsShareItAddItToTheCalendarAndShowItsPlace() {
        openEvents()
        assertTrue(settleUntil { "Back to School Night" in rowTexts() })
        val row = rows().first { "Back to School Night" in cells(it).map { c -> c.text.toString() } }
        row.performClick()
        settle()
        val started = shadowOf(application)

        row.findViewById<View>(R.id.btn_event_share).performClick()
        // nextStartedActivity takes one started activity at a time, so each button's intent is
        // read in the order the buttons were clicked.
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is start -> end, then the title, the description, and the time and
        // venue.
        assertEquals("2026-09-03 18:00:00 -> 2026-09-03 20:00:00\nBack to School Night\nMeet the teachers.\n6:00 PM - 8:00 PM | Main gym",
            send.getStringExtra(Intent.EXTRA_TEXT))

        row.findViewById<View>(R.id.btn_event_add_to_calendar).performClick()
        val insert = started.nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("vnd.android.cursor.item/event", insert.type)
        assertEquals("Back to School Night", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Main gym", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        assertEquals(false, insert.getBooleanExtra(CalendarContract.Events.ALL_DAY, true))
        // The begin time is parsed in the default time zone. The end is two hours later: 2 ×
        // 3,600,000 = 7,200,000 ms.
        val begin = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).parse("2026-09-03 18:00:00")!!.time
        assertEquals(begin, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(begin + 2 * 3600_000, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))

        row.findViewById<View>(R.id.btn_event_map).performClick()
        // The map opens a geo URI that gives the coordinates both as the position and as the
        // query.
        assertEquals("geo:41.8781,-87.6298?q=41.8781,-87.6298", started.nextStartedActivity.data.toString())
    }

    /** Pages to [position] and waits until the calendar holds [size] months; returns the shown month. */
    private fun pageTo(position: Int, size: Int): String {
        // The jump is made without a smooth scroll, and the wait is for the month list to reach
        // its new size.
        calendar.binding.pager.setCurrentItem(position, false)
        assertTrue(settleUntil { calendar.adapter.currentList.size == size })
        settle()
        // Returns the yearMonth at the pager's current index after the list has grown.
        return calendar.adapter.currentList[calendar.binding.pager.currentItem].yearMonth
    }

    @Test
    fun pagingOntoTheFirstOrLastMonthLoadsAnotherYearAndKeepsTheMonthShown() {
        openEvents()
        // The grid starts with 36 months, three whole years.
        assertTrue(settleUntil { calendar.adapter.currentList.size == 36 })
        val first = calendar.adapter.currentList.first().yearMonth
        val last = calendar.adapter.currentList.last().yearMonth
        // Paging to index 0 adds the year before: if the first month was 2025-01, the list starts
        // at 2024-01 with 48 months, and the pager still shows 2025-01.
        assertEquals(first, pageTo(0, 48))
        assertEquals("${first.take(4).toInt() - 1}-01", calendar.adapter.currentList.first().yearMonth)
        // Index 47 is then the last of 48 months. Paging there adds the next year (60 months), and
        // the pager stays on index 47, the former last month.
        assertEquals(last, pageTo(47, 60))
        assertEquals("${last.take(4).toInt() + 1}-12", calendar.adapter.currentList.last().yearMonth)
        assertEquals(47, calendar.binding.pager.currentItem)
    }

    @Test
    fun clearingTheSelectedDayListsEveryEventAgain() {
        openEvents()
        assertTrue(settleUntil { "Picture day" in rowTexts() })
        showDay("2026-09", "2026-09-17").performClick()
        assertTrue(settleUntil { "Picture day" in rowTexts() && "Back to School Night" !in rowTexts() })
        // The calendar's action button clears the selected day, so every event is listed again.
        calendar.binding.actionButton.performClick()
        assertTrue(settleUntil { "Picture day" in rowTexts() && "Back to School Night" in rowTexts() })
    }

    /** Types [text] into the open search view and lets its wait (debounce) pass. */
    private fun typeSearch(search: SearchView, text: String) {
        // Not submitting leaves only the text change to react to; idleFor moves the main looper
        // 400 ms ahead so the debounce passes.
        search.setQuery(text, false)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }

    @Test
    fun aSearchListsTheMatchingEventsAndClosingItListsEveryEvent() {
        openSection("Events", R.id.eventsFragment)
        assertTrue(settleUntil { "Picture day" in rowTexts() && "Back to School Night" in rowTexts() })
        val toolbar = view<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.search_menu_item, 0)
        val search = toolbar.menu.findItem(R.id.search_menu_item).actionView as SearchView
        assertTrue(search.isShown)
        typeSearch(search, "picture")
        assertTrue(rowTexts().toString(), settleUntil { "Picture day" in rowTexts() && "Back to School Night" !in rowTexts() })
        // Collapsing the action view ends the search, and the same 400 ms lets the debounced reset
        // run before every event is expected back.
        toolbar.collapseActionView()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertTrue(rowTexts().toString(), settleUntil { "Picture day" in rowTexts() && "Back to School Night" in rowTexts() })
    }
}
