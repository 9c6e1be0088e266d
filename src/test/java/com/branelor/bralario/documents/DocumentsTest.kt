package com.branelor.bralario.documents

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertTrue
import org.junit.Test

// The selected class's materials, opened from the started, signed-in app.
class DocumentsTest : AppTest() {

    private fun texts(root: View?): List<String> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> listOf(root.text.toString())
        else -> emptyList()
    }

    private val rows get() = texts(activity.findViewById(R.id.documentsList))

    private fun openMaterials() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        activity.navController.navigate(R.id.materials_nav_graph)
        assertTrue(settleUntil { destination == R.id.materialsFragment })
    }

    @Test
    fun materialsOpenAFolderAndBackGoesUpALevel() {
        openMaterials()
        assertTrue(settleUntil { "Worksheets" in rows && "Syllabus.pdf" in rows })
        val list = view<RecyclerView>(R.id.documentsList)
        val folder = (0 until list.childCount).map { list.getChildAt(it) }.first { "Worksheets" in texts(it) }
        folder.performClick()
        assertTrue(settleUntil { "Fractions.pdf" in rows && "Syllabus.pdf" !in rows })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        assertTrue(destination == R.id.materialsFragment)
    }
}
