/*
 * Drives each media screen's filter sheet end to end: the screen is reached with a school whose
 * pages hold the section under test, its toolbar filter item opens a FiltersBottomSheetDialog, one
 * chip is checked and applied, and the list is read again for the rows that should stay and the
 * ones that should go. Fragments are found by walking every fragment manager recursively, so
 * screens and sheets nested in child managers are reached. Rows are read after forcing a layout.
 * Each test waits for the unfiltered rows before filtering, so a row's later absence comes from
 * the filter and not from a slow load.
 */
package com.branelor.bralario.media2

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.model.School
import app.ui.attributes.FormRequest
import app.ui.attributes.FormType
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import items.IdName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The filter sheets of the media screens: the staff directory's groups, the events' calendars and
// the dining locations, each picked in the filter sheet the screen's filter item opens.
class MediaFiltersTest : AppTest() {

    /**
     * Depth-first flattening: each fragment is followed by every fragment of its child manager,
     * recursively, so a dialog or screen nested under a host fragment is included; an empty
     * manager yields an empty list.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Takes the last match that still has a view, so a fragment left in a manager after its view
     * is gone counts as not shown; the waits for a dismissed sheet rely on this returning null.
     */
    private inline fun <reified T : Fragment> shown(): T? = fragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.view != null }

    /** Signs in and opens the media place of [section] the way a section of the menu does. */
    private fun open(place: Int, section: FormRequest) {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // Reaches the Hilt-generated component to call the use cases directly; the cast fails if
        // the test application does not expose that generated component.
        val component = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.ComponentImpl
        // Replaces the schools with one school whose only page is [section], so the section id
        // made current next is one the app holds.
        component.currentSchoolUseCase().updateSchools(listOf(School(966, "Lincoln District", pages = listOf(section))))
        component.currentSectionUseCase().setCurrentSection(section.id)
        // Navigates by destination id with no arguments once the school and section are set; the
        // wait that follows fails the test if the destination never becomes current.
        activity.navigateTo(place, null)
        assertTrue(settleUntil { destination == place })
    }

    /**
     * Forces a measure and a 1000 by 4000 px layout so rows exist even if the list was never
     * drawn; rows below that height are not children and their texts are not returned. A missing
     * list gives an empty list instead of failing.
     */
    private fun rowTexts(list: Int): List<String> = activity.findViewById<RecyclerView>(list)?.let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        (0 until rv.childCount).flatMap { viewTexts(rv.getChildAt(it)) }
    }.orEmpty()

    /**
     * Substring match on any row text, so a row whose text only contains the name still counts.
     */
    private fun shows(list: Int, text: String) = rowTexts(list).any { text in it }

    /** Taps the filter item of the screen's toolbar, checks [name] in the sheet and applies it. */
    private fun filterBy(screen: Fragment, item: Int, name: String) {
        // Fires the menu item's action the way a tap does, without the toolbar having to be drawn.
        screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        assertTrue(settleUntil { shown<FiltersBottomSheetDialog>() != null })
        val sheet = shown<FiltersBottomSheetDialog>()!!
        // Every child of the chip group is cast to Chip; a child of any other type would throw
        // here.
        val chips = (0 until sheet.binding.chipGroup.childCount).map { sheet.binding.chipGroup.getChildAt(it) as Chip }
        // single needs exactly one chip with exactly this label; none, or two with the same label,
        // fails the test.
        chips.single { it.text.toString() == name }.performClick()
        settle()
        // The apply button is expected to be enabled only after a chip is checked and the looper
        // has settled.
        assertTrue(sheet.binding.apply.isEnabled)
        sheet.binding.apply.performClick()
        // The sheet losing its view is taken as the filter having been applied; the list checks in
        // the callers run only after this.
        assertTrue(settleUntil { shown<FiltersBottomSheetDialog>() == null })
    }

    @Test
    fun theStaffGroupPickedInTheFilterListsItsMembers() {
        openSection("Staff", R.id.staffFragment)
        // Both names must show before filtering, so Maria's later absence comes from the filter
        // and not from an unfinished load.
        assertTrue(settleUntil { shows(R.id.recycler_view, "Maria") && shows(R.id.recycler_view, "John") })
        filterBy(shown<com.branelor.media.staff.ui.StaffFragment>()!!, R.id.filter_menu_item, "Teachers")
        // The first argument is the failure message: the rows as they stood when the wait ended.
        assertTrue(rowTexts(R.id.recycler_view).toString(), settleUntil { shows(R.id.recycler_view, "John") && !shows(R.id.recycler_view, "Maria") })
    }

    @Test
    fun theCalendarPickedInTheFilterListsItsEvents() {
        // An event in calendar "35", the id of the Sports filter given below; the seeded Picture
        // day is expected to fall outside that filter.
        server.collection("events").add(JsonObject().apply {
            addProperty("id", 205); addProperty("calendar_id", "35"); addProperty("title", "Soccer night")
            addProperty("date", "2026-09-10"); addProperty("formatted_start", "2026-09-10 18:00:00"); addProperty("formatted_end", "2026-09-10 20:00:00")
        })
        // Events section 31 with two filters, District (31) and Sports (35); filterBy's single
        // chip lookup needs the Sports label to appear once.
        open(R.id.eventsFragment, FormRequest(31, FormType.EVENTS, "Events", filters = listOf(IdName("District", 31), IdName("Sports", 35))))
        assertTrue(settleUntil { rowTexts(R.id.rv_events_list).containsAll(listOf("Picture day", "Soccer night")) })
        filterBy(shown<com.branelor.media.events.ui.EventsFragment>()!!, R.id.events_filter, "Sports")
        // Soccer night in and Picture day out shows the Sports choice reached the list.
        assertTrue(rowTexts(R.id.rv_events_list).toString(), settleUntil { "Soccer night" in rowTexts(R.id.rv_events_list) && "Picture day" !in rowTexts(R.id.rv_events_list) })
    }

    @Test
    fun theDiningLocationPickedInTheFilterListsItsMenus() {
        // The section's dining locations come with the school's sections; the first one's menus show.
        openSection("Dining", R.id.diningFragment)
        // Waits for the first location's menus before the sheet is opened.
        assertTrue(settleUntil { rowTexts(R.id.rv_dining_fragment).any { "Pasta" in it } })
        val dining = shown<com.branelor.media.dining.ui.DiningFragment>()!!
        // Repeats filterBy's steps inline, because this test checks the chips' order and checked
        // states before applying.
        dining.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_filter, 0)
        assertTrue(settleUntil { shown<FiltersBottomSheetDialog>() != null })
        val sheet = shown<FiltersBottomSheetDialog>()!!
        val chips = (0 until sheet.binding.chipGroup.childCount).map { sheet.binding.chipGroup.getChildAt(it) as Chip }
        // Exactly two chips, in this order.
        assertEquals(listOf("Lincoln cafeteria", "High school cafe"), chips.map { it.text.toString() })
        // One chip, then another: the sheet keeps one choice, and tapping it again keeps it.
        chips[0].performClick()
        chips[1].performClick()
        chips[1].performClick()
        settle()
        // Only the second chip ends checked after three taps, which the apply step below then
        // uses.
        assertEquals(listOf(false, true), chips.map { it.isChecked })
        assertTrue(sheet.binding.apply.isEnabled)
        sheet.binding.apply.performClick()
        assertTrue(settleUntil { shown<FiltersBottomSheetDialog>() == null })
        // Tacos present and Pasta gone shows the list switched to the second location's menus.
        assertTrue(rowTexts(R.id.rv_dining_fragment).toString(), settleUntil {
            rowTexts(R.id.rv_dining_fragment).any { "Tacos" in it } && rowTexts(R.id.rv_dining_fragment).none { "Pasta" in it }
        })
    }
}
