package com.branelor.bralario.nav

import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertTrue
import org.junit.Test

// The navigation shell: the rooms/media switch, the sections menu, the class menu, the schools sheet.
class ShellTest : AppTest() {

    /** Signed in on the class stream, then switched to the media side: the school's first section. */
    fun openMediaSide() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment })
    }

    @Test
    fun theSwitchOpensTheMediaSideOnTheSchoolsFirstSection() {
        openMediaSide()
        assertTrue(settleUntil { view<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).title == "Branelor District" })
    }
}
