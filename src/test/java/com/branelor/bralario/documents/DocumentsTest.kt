package com.branelor.bralario.documents

import android.Manifest
import android.app.DownloadManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

    private fun row(text: String): View {
        val list = view<RecyclerView>(R.id.documentsList)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    @Test
    fun materialsOpenAFolderAndBackGoesUpALevel() {
        openMaterials()
        assertTrue(settleUntil { "Worksheets" in rows && "Syllabus.pdf" in rows })
        row("Worksheets").performClick()
        assertTrue(settleUntil { "Fractions.pdf" in rows && "Syllabus.pdf" !in rows })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        assertTrue(destination == R.id.materialsFragment)
    }

    @Test
    fun aSearchListsTheMatchingFilesAndClearingItReturnsToTheFolder() {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        val search = view<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
        search.expandActionView()
        val searchView = search.actionView as SearchView
        searchView.setQuery("Fractions", true)
        assertTrue(settleUntil { "Fractions.pdf" in rows && "Syllabus.pdf" !in rows })
        searchView.setQuery("", false)
        assertTrue(settleUntil { "Syllabus.pdf" in rows && "Worksheets" in rows })
    }

    @Test
    fun aFileOpensInThePreviewWithTheUsersToken() {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        row("Syllabus.pdf").performClick()
        assertTrue(settleUntil { destination == R.id.documentPreviewFragment })
        val loaded = { activity.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(settleUntil { loaded() != null })
        val url = loaded()!!
        assertTrue(url, url.contains("files.example.com/syllabus.pdf") && url.contains("jwt="))
    }

    @Test
    fun aDownloadIsHandedToTheDownloadManagerAndReportedAsStarted() {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        row("Syllabus.pdf").findViewById<View>(R.id.btnAction).performClick()
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.listOptionDownloadDocument) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.listOptionDownloadDocument).performClick()
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        assertTrue(settleUntil { downloads.requestCount == 1 })
        val uri = shadowOf((0L..3L).firstNotNullOf { downloads.getRequest(it) }).uri.toString()
        assertTrue(uri, uri.contains("files.example.com/syllabus.pdf") && uri.contains("jwt="))
        assertTrue(settleUntil { "Download started" in texts(activity.window.decorView) })
    }
}
