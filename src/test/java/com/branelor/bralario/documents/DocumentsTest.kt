/*
 * Drives the documents screens through Robolectric against the test server's inodes, and asserts
 * on what a user would see: folder rows and going back up, the breadcrumb trail, search, the
 * preview, and the options sheet's download, copy, open and share actions. Each test waits with
 * settleUntil for row text before acting, because the list fills in only after the screen loads.
 * The helpers texts, rows, row and crumbs read the live view tree; rows and crumbs force a measure
 * and layout first, so their RecyclerViews have child views to read. Download tests go through the
 * shadow DownloadManager: they count its requests, find the new request's id by probing ids, then
 * report an outcome for that id with finishDownload.
 */
package com.branelor.bralario.documents

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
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
import org.robolectric.shadows.ShadowVideoView

// The selected class's materials, opened from the started, signed-in app.
class DocumentsTest : AppTest() {

    /**
     * Collects the text of every TextView under root, depth first in child order. A null root, or
     * a leaf that is not a TextView (such as an ImageView), gives an empty list, so callers can
     * pass a view that may not exist yet.
     */
    private fun texts(root: View?): List<String> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> listOf(root.text.toString())
        else -> emptyList()
    }

    /** The texts of the list's rows, the list laid out tall enough for every row (the trail above it takes room). */
    private val rows get() = texts(activity.findViewById<RecyclerView>(R.id.documentsList)?.apply { measure(0, 0); layout(0, 0, 1000, 4000) })

    /**
     * Every materials test starts here, giving openClassTab the tab's label and the destination id
     * the tab must reach.
     */
    private fun openMaterials() = openClassTab("Materials", R.id.materialsFragment)

    /**
     * Takes the first attached child of the list whose texts contain text as a whole element: `in`
     * on a List<String> tests equality, not substring. It does no layout of its own, so it relies
     * on the layout the rows getter did while the caller waited. It throws NoSuchElementException
     * when no attached row matches.
     */
    private fun row(text: String): View {
        val list = view<RecyclerView>(R.id.documentsList)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    @Test
    fun materialsOpenAFolderAndBackGoesUpALevel() {
        openMaterials()
        // The root level holds both a folder and a file, so waiting for both means the first
        // listing has bound completely.
        assertTrue(settleUntil { "Worksheets" in rows && "Syllabus.pdf" in rows })
        // A file's row shows its size, and its type as its icon.
        assertTrue(texts(row("Syllabus.pdf")).toString(), "1024" in texts(row("Syllabus.pdf")))
        // createdFromResId names the drawable resource the icon was built from, so this checks
        // that the PDF icon was chosen from the file's type.
        assertEquals(R.drawable.ic_pdf_attachments, shadowOf(row("Syllabus.pdf").findViewById<android.widget.ImageView>(R.id.ivFileIcon).drawable).createdFromResId)
        row("Worksheets").performClick()
        // Syllabus.pdf must also be gone, which shows the folder's contents replaced the root
        // listing instead of being added to it.
        assertTrue(settleUntil { "Fractions.pdf" in rows && "Syllabus.pdf" !in rows })
        // Back inside a subfolder goes up one folder level without leaving the screen: the root
        // rows return and the destination stays materialsFragment.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        assertTrue(destination == R.id.materialsFragment)
    }

    /** The crumbs of the breadcrumb trail, home first, once the trail is laid out. */
    private fun crumbs(): List<TextView> {
        // The !! fails the test if the trail's inner RecyclerView does not exist yet. measure(0,
        // 0) passes UNSPECIFIED specs of size 0, and the 2000-pixel-wide layout gives every crumb
        // room, so childCount covers the whole trail.
        val trail = view<com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView>(R.id.breadCrumbView).recycler!!
        trail.measure(0, 0); trail.layout(0, 0, 2000, 200)
        // Every child is cast to TextView, and crumbs()[1] is used below as the middle crumb, so
        // the separators sit inside the crumbs' own text, not in views of their own.
        return (0 until trail.childCount).map { trail.getChildAt(it) as TextView }
    }

    /**
     * Joins the crumbs with no separator, so an expected value such as "Math 5  >  Worksheets"
     * spells the separators with their spaces exactly as the crumbs render them.
     */
    private val trail get() = crumbs().joinToString("") { it.text.toString() }

    @Test
    fun theTrailShowsTheOpenedFoldersAndACrumbGoesBackUpToItsFolder() {
        // A folder (mime_group dir) placed under parent 11, which this test then finds inside
        // Worksheets. Its children_count is given as a string.
        server.collection("inodes").add(com.google.gson.JsonParser.parseString(
            """{"id": "15", "parent_id": "11", "filename": "Answers", "mime_group": "dir", "children_count": "0"}"""))
        openMaterials()
        assertTrue(settleUntil { "Worksheets" in rows })
        row("Worksheets").performClick()
        assertTrue(settleUntil { "Answers" in rows && "Fractions.pdf" in rows })
        row("Answers").performClick()
        // Passing trail as the message shows the actual trail if the wait fails.
        assertTrue(trail, settleUntil { trail == "Math 5  >  Worksheets  >  Answers" })
        // The middle crumb shows its folder again and drops the folder opened after it.
        crumbs()[1].performClick()
        // Clicking the middle crumb lists Worksheets again, and the trail loses its last crumb.
        assertTrue(trail, settleUntil { trail == "Math 5  >  Worksheets" && "Fractions.pdf" in rows })
        // Back goes up from there to home.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from Worksheets returns to the class root, whose trail is only the class name.
        assertTrue(settleUntil { "Syllabus.pdf" in rows && trail == "Math 5" })
        assertEquals(R.id.materialsFragment, destination)
    }

    @Test
    fun aSchoolSectionsDocumentsOpenFromTheSectionsMenuAndAFolderOpens() {
        // openSection reaches the school's Documents section, not a class tab, and its root lists
        // other entries (Handbooks, Calendar.pdf) than the materials root.
        openSection("Documents", R.id.documentsFragment)
        assertTrue(rows.toString(), settleUntil { "Handbooks" in rows && "Calendar.pdf" in rows })
        row("Handbooks").performClick()
        assertTrue(rows.toString(), settleUntil { "Student handbook.pdf" in rows && "Calendar.pdf" !in rows })
    }

    @Test
    fun aSearchListsTheMatchingFilesAndClearingItReturnsToTheFolder() {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        // The search item is on the activity's toolbar. It is expanded before its actionView is
        // read, so the view is the SearchView.
        val search = view<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
        search.expandActionView()
        val searchView = search.actionView as SearchView
        // submit = true sends the query as if the user pressed search.
        searchView.setQuery("Fractions", true)
        assertTrue(settleUntil { "Fractions.pdf" in rows && "Syllabus.pdf" !in rows })
        // An empty query without submitting must bring back the folder's own listing, with both
        // the folder and the file.
        searchView.setQuery("", false)
        assertTrue(settleUntil { "Syllabus.pdf" in rows && "Worksheets" in rows })
    }

    @Test
    fun aFileOpensInThePreviewWithTheUsersToken() {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        row("Syllabus.pdf").performClick()
        assertTrue(settleUntil { destination == R.id.documentPreviewFragment })
        // The WebView is looked up on each call because it exists only once the preview has been
        // navigated to. lastLoadedUrl stays null until the preview loads a URL.
        val loaded = { activity.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(settleUntil { loaded() != null })
        val url = loaded()!!
        // The loaded URL must hold the file's download address plus a jwt parameter carrying the
        // user's token.
        assertTrue(url, url.contains("files.example.com/syllabus.pdf") && url.contains("jwt="))
    }

    @Test
    fun aVideoPlaysInThePreviewAndAFileThatFailsToLoadShowsABrokenLink() {
        // A video entry under c-1, which the test then expects in the first materials listing. Its
        // mime_group video makes the preview use the VideoView.
        server.collection("inodes").add(com.google.gson.JsonParser.parseString(
            """{"id": "14", "parent_id": "c-1", "filename": "Welcome.mp4", "mime_type": "video/mp4", "mime_group": "video",
               "download_url": "https://files.example.com/welcome.mp4", "size": "2048"}"""))
        openMaterials()
        row(R.id.documentsList, "Welcome.mp4").performClick()
        assertTrue(settleUntil { destination == R.id.documentPreviewFragment })
        val video = { activity.findViewById<VideoView>(R.id.video) }
        assertTrue(settleUntil { video()?.let { shadowOf(it).videoURIString }?.contains("files.example.com/welcome.mp4") == true })
        // ShadowVideoView.START records that start() was called, so the preview plays the video
        // without a tap.
        assertEquals(ShadowVideoView.START, shadowOf(video()).currentVideoState)
        // Back to the list (the toolbar), then a file the web view cannot load.
        tap(R.id.documentToolbar)
        assertTrue(settleUntil { destination == R.id.materialsFragment && "Syllabus.pdf" in rows })
        row("Syllabus.pdf").performClick()
        assertTrue(settleUntil { destination == R.id.documentPreviewFragment && activity.findViewById<WebView>(R.id.webView) != null })
        val web = view<WebView>(R.id.webView)
        // The web view reports that the file's page failed to load.
        val request = object : android.webkit.WebResourceRequest {
            // The failed request names the URL the preview last loaded, so the reported error
            // belongs to the file's own page.
            override fun getUrl() = android.net.Uri.parse(shadowOf(web).lastLoadedUrl)
            // It is reported as not being the main frame, and the error view must still appear.
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The WebResourceError argument is null, so the preview's handler is run with no error
        // details.
        shadowOf(web).webViewClient.onReceivedError(web, request, null)
        // Both must hold: errorView is shown, and the broken-link string appears somewhere in the
        // window.
        assertTrue(settleUntil { view<View>(R.id.errorView).isShown && activity.getString(R.string.error_broken_link) in texts(activity.window.decorView) })
    }

    @Test
    fun aDownloadPickedInTheOptionsSheetAsksForStorageAndIsHandedToTheDownloadManager() {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        // A loaded folder shows no message.
        assertTrue(activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) == null)
        row("Syllabus.pdf").findViewById<View>(R.id.btnAction).performClick()
        // The latest dialog is read again on each call, and takeIf isShowing stops an earlier,
        // dismissed sheet from matching.
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        assertTrue(settleUntil { sheet()?.findViewById<View>(R.id.listOptionDownloadDocument) != null })
        // The sheet's rows name their options; the user picks "Download".
        assertTrue(texts(sheet()).toString(), listOf("Download", "Open", "Copy link").all { it in texts(sheet()) })
        // The also checks the label before the click, so a wrong text on that id fails the test
        // instead of downloading.
        sheet()!!.findViewById<TextView>(R.id.listOptionDownloadDocument).also { assertEquals("Download", it.text.toString()) }.performClick()
        // The system asks for the storage permission; it grants only one the app's manifest declares.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // orEmpty covers a PackageInfo whose requestedPermissions is null, which is the case when
        // no permissions are declared.
        val declared = application.packageManager.getPackageInfo(application.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        assertTrue(declared.toList().toString(), Manifest.permission.WRITE_EXTERNAL_STORAGE in declared)
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        assertTrue(settleUntil { downloads.requestCount == 1 })
        // Download ids 0 to 3 are probed; firstNotNullOf throws if none of them holds a request.
        val uri = shadowOf((0L..3L).firstNotNullOf { downloads.getRequest(it) }).uri.toString()
        assertTrue(uri, uri.contains("files.example.com/syllabus.pdf") && uri.contains("jwt="))
        assertTrue(settleUntil { "Download started" in texts(activity.window.decorView) })
    }

    @Test
    fun theOptionsCopyAFilesLinkAndOpenIt() {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        val option = { id: Int -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) }
        row("Syllabus.pdf").findViewById<View>(R.id.btnAction).performClick()
        assertTrue(settleUntil { option(R.id.listOptionCopy)?.isShown == true })
        option(R.id.listOptionCopy)!!.performClick()
        // primaryClip!! fails if nothing was copied. The first item's text is the copied link.
        val clip = application.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("files.example.com/syllabus.pdf"))
        // The toast that confirms the copy shows the copy_link string.
        assertEquals(activity.getString(R.string.copy_link), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Open shows the file in the preview.
        row("Syllabus.pdf").findViewById<View>(R.id.btnAction).performClick()
        assertTrue(settleUntil { option(R.id.listOptionOpenDocument)?.isShown == true })
        option(R.id.listOptionOpenDocument)!!.performClick()
        assertTrue(settleUntil { destination == R.id.documentPreviewFragment })
    }

    /** Picks "download" in the row's options sheet; gives the id the download manager gave it. */
    private fun download(name: String): Long {
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        val before = downloads.requestCount
        row(name).findViewById<View>(R.id.btnAction).performClick()
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.listOptionDownloadDocument) }
        assertTrue(settleUntil { sheet() != null })
        sheet()!!.performClick()
        assertTrue(settleUntil { downloads.requestCount == before + 1 })
        return (0L..20L).last { downloads.getRequest(it) != null }
    }

    @Test
    fun aFinishedDownloadReportsItsOutcome() {
        // The permission is granted before the flow starts, so no permission result has to be
        // replayed.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        // A failure is reported first and then a second download succeeds, and each outcome shows
        // its own message.
        finishDownload(application, download("Syllabus.pdf"), DownloadManager.STATUS_FAILED)
        assertTrue(settleUntil { "The file could not be downloaded" in texts(activity.window.decorView) })
        finishDownload(application, download("Syllabus.pdf"), DownloadManager.STATUS_SUCCESSFUL)
        assertTrue(settleUntil { "File downloaded" in texts(activity.window.decorView) })
    }

    /** Syllabus.pdf opened in the preview, and the option [id] picked in its More options sheet. */
    private fun pickInPreviewsOptions(id: Int) {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        row("Syllabus.pdf").performClick()
        assertTrue(settleUntil { destination == R.id.documentPreviewFragment && activity.findViewById<View>(R.id.documentToolbar) != null })
        // performIdentifierAction runs the More item as a tap on it would.
        view<Toolbar>(R.id.documentToolbar).menu.performIdentifierAction(R.id.menu_more, 0)
        val option = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) }
        assertTrue(settleUntil { option()?.isShown == true })
        option()!!.performClick()
    }

    @Test
    fun aDownloadPickedInThePreviewsOptionsIsHandedToTheDownloadManagerAndReportsItsOutcome() {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        pickInPreviewsOptions(R.id.listOptionDownloadDocument)
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        assertTrue(settleUntil { downloads.requestCount == 1 })
        val id = (0L..20L).last { downloads.getRequest(it) != null }
        val uri = shadowOf(downloads.getRequest(id)).uri.toString()
        assertTrue(uri, uri.contains("files.example.com/syllabus.pdf") && uri.contains("jwt="))
        // Once the start message shows, the preview's progress bar must be GONE.
        assertTrue(settleUntil { "Download started" in texts(activity.window.decorView) && view<View>(R.id.progressBar).visibility == View.GONE })
        finishDownload(application, id, DownloadManager.STATUS_SUCCESSFUL)
        assertTrue(settleUntil { "File downloaded" in texts(activity.window.decorView) })
    }

    @Test
    fun aFoldersOptionsOfferNoDownload() {
        openMaterials()
        assertTrue(settleUntil { "Worksheets" in rows })
        row("Worksheets").findViewById<View>(R.id.btnAction).performClick()
        val option = { id: Int -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) }
        assertTrue(settleUntil { option(R.id.listOptionOpenDocument)?.isShown == true })
        // A folder's sheet still holds the download row but hides it with GONE. The !! fails if
        // the row does not exist at all.
        assertEquals(View.GONE, option(R.id.listOptionDownloadDocument)!!.visibility)
    }

    /** The seeded parent's rooms role becomes staff. */
    private fun parentIsStaff() = server.where("users").first { it.get("email")?.asString == "parent@example.com" }
        .getAsJsonObject("rooms_info").addProperty("entityType", "staff")

    @Test
    fun aStaffMemberOpensTheDetailsOfAFolder() {
        // The details menu is offered to staff (DocumentsListViewModel.permissions.canEdit).
        parentIsStaff()
        // parentIsStaff changes the server's user record before sign-in, so the app reads the
        // staff role when it loads the user. first throws if no user has that email.
        openMaterials()
        assertTrue(settleUntil { "Worksheets" in rows })
        row("Worksheets").performClick()
        assertTrue(settleUntil { "Fractions.pdf" in rows })
        // The menu item is fetched once, and its visibility is checked again on each settle until
        // it shows.
        val details = view<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_view_details)
        assertTrue(settleUntil { details.isVisible })
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_view_details, 0)
        assertTrue(settleUntil { destination == R.id.documentDetailsFragment })
        // The first line of the details text is the folder's name.
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tvDocumentDetails)?.text?.lines()?.firstOrNull() == "Worksheets" })
    }

    /** The intent offered through the chooser last started, if any. */
    private fun shared(): Intent? = generateSequence { shadowOf(activity).nextStartedActivity }
        .lastOrNull { it.action == Intent.ACTION_CHOOSER }?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)

    @Test
    fun theShareOptionOffersTheFilesLink() {
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        row("Syllabus.pdf").findViewById<View>(R.id.btnAction).performClick()
        val option = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.listOptionShareDocument) }
        assertTrue(settleUntil { option()?.isShown == true })
        option()!!.performClick()
        // shared pulls every started activity off the queue and keeps the last chooser's wrapped
        // intent, so each call sees only the activities started after the previous call.
        val send = shared()!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val link = send.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(link, link.contains("files.example.com/syllabus.pdf"))
        // After sharing, no dialog is left showing.
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
    }

    @Test
    fun downloadAndShareOffersTheDownloadedFileOnlyOnceItIsDownloaded() {
        // The download-and-share option is offered to staff (the sheet's advanced mode).
        parentIsStaff()
        openMaterials()
        assertTrue(settleUntil { "Syllabus.pdf" in rows })
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        val downloadAndShare = {
            row("Syllabus.pdf").findViewById<View>(R.id.btnAction).performClick()
            val option = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.listOptionDownloadShareDocument) }
            assertTrue(settleUntil { option()?.isShown == true })
            val before = downloads.requestCount
            option()!!.performClick()
            assertTrue(settleUntil { downloads.requestCount == before + 1 })
            val id = (0L..20L).last { downloads.getRequest(it) != null }
            val uri = shadowOf(downloads.getRequest(id)).uri.toString()
            assertTrue(uri, uri.contains("files.example.com/syllabus.pdf"))
            id
        }
        // A failed download offers nothing and closes the download dialog.
        finishDownload(application, downloadAndShare(), DownloadManager.STATUS_FAILED)
        // A failed download must close the dialog.
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        // No chooser is started after a failed download, so shared gives null.
        assertEquals(null, shared())
        val id = downloadAndShare()
        finishDownload(application, id, DownloadManager.STATUS_SUCCESSFUL)
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        val send = shared()!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertEquals("content://downloads/all_downloads/$id", send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
    }

    @Test
    fun downloadAndShareInThePreviewsOptionsOffersTheDownloadedFile() {
        // Picks download-and-share from the preview's More sheet, with no permission granted
        // first.
        pickInPreviewsOptions(R.id.listOptionDownloadShareDocument)
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        assertTrue(settleUntil { downloads.requestCount == 1 })
        val id = (0L..20L).last { downloads.getRequest(it) != null }
        assertTrue(shadowOf(downloads.getRequest(id)).uri.toString().contains("files.example.com/syllabus.pdf"))
        finishDownload(application, id, DownloadManager.STATUS_SUCCESSFUL)
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        // The chooser offers the downloaded file's content URI for the same id.
        assertEquals("content://downloads/all_downloads/$id", shared()!!.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
        // The download dialog showed the progress: the preview's bar is not left showing.
        assertEquals(View.GONE, view<View>(R.id.progressBar).visibility)
    }
}
