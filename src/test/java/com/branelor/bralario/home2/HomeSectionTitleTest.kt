package com.branelor.bralario.home2

import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertTrue
import org.junit.Test

// The home dashboard's section title: the name of the media section on screen.
class HomeSectionTitleTest : AppTest() {

    @Test
    fun theHomeShowsTheCurrentSectionsNameAsItsTitle() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment })
        val title = view<TextView>(R.id.title_view)
        assertTrue(title.text.toString(), settleUntil { title.text.toString() == "Home" })
    }
}
