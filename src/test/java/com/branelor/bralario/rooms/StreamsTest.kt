package com.branelor.bralario.rooms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertTrue
import org.junit.Test

// The class stream of the signed-in start: the selected class's posts from the rooms host.
class StreamsTest : AppTest() {

    /** The texts of the visible text views on screen. */
    private fun texts(root: View = activity.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun startOnTheStream() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
    }

    @Test
    fun theStreamShowsTheClassPosts() {
        startOnTheStream()
        assertTrue(texts().toString(), settleUntil { "Quiz on Friday" in texts() && "Fractions worksheet" in texts() })
        assertTrue("Chapter 3 quiz this Friday." in texts())
    }
}
