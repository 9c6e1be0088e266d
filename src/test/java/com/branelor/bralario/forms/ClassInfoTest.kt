package com.branelor.bralario.forms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertTrue
import org.junit.Test

// Class info of the selected class, opened from the started, signed-in app.
class ClassInfoTest : AppTest() {

    private fun texts(root: View): List<String> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else listOfNotNull((root as? TextView)?.text?.toString())

    @Test
    fun classInfoShowsTheClassTeachers() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        activity.navController.navigate(R.id.classInfoFragment)
        assertTrue(settleUntil { activity.findViewById<View>(R.id.rv_teachers)?.let { "John Smith" in texts(it) } == true })
    }
}
