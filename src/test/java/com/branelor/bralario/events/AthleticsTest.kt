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
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The athletics section's scores and schedules: the pull to refresh, the team filter.
class AthleticsTest : AppTest() {

    private fun openAthletics() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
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

    private fun rowTexts() = view<RecyclerView>(R.id.recycler_view).let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } }

    /** Pulls the list down: the layout calls its refresh listener as a swipe does. */
    private fun pullToRefresh() {
        val layout = view<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pullToRefreshLoadsTheNewScores() {
        openAthletics()
        assertTrue(settleUntil { "Varsity Football" in rowTexts() })
        assertTrue("21 - 14" in rowTexts())
        server.collection("scores_schedules").add(JsonObject().apply {
            addProperty("id", "502"); addProperty("title", "Girls Volleyball"); addProperty("home_score", "3"); addProperty("away_score", "1")
        })
        pullToRefresh()
        assertTrue(rowTexts().toString(), settleUntil { "Girls Volleyball" in rowTexts() && "Varsity Football" in rowTexts() })
        assertEquals(false, view<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
    }

    @Test
    fun tappingAGameExpandsItsRow() {
        openAthletics()
        assertTrue(settleUntil { "Varsity Football" in rowTexts() })
        val list = view<RecyclerView>(R.id.recycler_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Varsity Football" in texts(it) }
        assertEquals(View.GONE, row.findViewById<View>(R.id.expandable_content).visibility)
        row.performClick()
        settle()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.expandable_content).visibility)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theTeamsChosenInTheFilterSheetFilterTheScores() {
        server.collection("scores_schedules").add(JsonObject().apply {
            addProperty("id", "502"); addProperty("title", "Girls Volleyball"); addProperty("home_score", "3"); addProperty("away_score", "1")
        })
        openAthletics()
        assertTrue(settleUntil { "Varsity Football" in rowTexts() && "Girls Volleyball" in rowTexts() })
        tap(R.id.filter_button)
        assertTrue(settleUntil { fragments(activity.supportFragmentManager).any { it is SelectionBottomSheetDialog<*> && it.view != null } })
        val sheet = fragments(activity.supportFragmentManager).filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        val list = sheet.binding.resultList
        assertTrue(settleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 })
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Girls Volleyball" in texts(it) }.performClick()
        settle()
        sheet.doneBinding.cancelButton.performClick()
        assertTrue(rowTexts().toString(), settleUntil { "Girls Volleyball" in rowTexts() && "3 - 1" in rowTexts() && "Varsity Football" !in rowTexts() })
        settle()
        assertFalse(rowTexts().toString(), "Varsity Football" in rowTexts())
    }
}
