package com.branelor.bralario.submit

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.os.ParcelFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import android.provider.MediaStore
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.imageeditor.ImageEditorActivity
import app.imageeditor.ImageEdit
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

// Handing in an assignment from the classwork list of the selected class.
class SubmitTest : AppTest() {

    /**
     * FileProvider keeps the roots of an authority (the files folders of the test that first asked
     * for one) in a static cache; each test has its own folders, as a new process does.
     */
    @Before
    fun forgetFileProviderRoots() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The visible views under [root], depth first. */
    private fun views(root: View = activity.window.decorView): List<View> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else -> listOf(root)
    }

    private fun texts(root: View = activity.window.decorView) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** Starts signed in, opens the class's classwork from the class menu and the assignment to turn in. */
    private fun openAssignmentToSubmit() {
        openClassTab("Classwork", R.id.classworkListFragment)
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        activity.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue("$destination", settleUntil { destination == R.id.submit_assignment_fragment })
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cvSubmissionHistory)?.isShown == true })
    }

    private fun submitScreen() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<SubmitAssignmentFragment>().single()

    @Test
    fun anAnswerIsHandedInAndTheScreenReturnsToTheList() {
        openAssignmentToSubmit()
        // The button keeps its label; the due date reads as the card's does.
        assertTrue(settleUntil { submitScreen().binding.submitButton.text.toString() == activity.getString(R.string.submit) })
        assertTrue(texts().toString(), texts().any { it.startsWith("Due ") && " at " in it })
        assertTrue(!view<View>(R.id.ivTranslatedByGoogle).isShown)
        view<TextInputLayout>(R.id.til_submission_response).editText!!.setText("Answers: 1/2, 3/4")
        settle()
        submitScreen().binding.submitButton.performClick()
        assertTrue("$destination", settleUntil { destination == R.id.classworkListFragment })
        // The assignment left the list of those to do.
        assertTrue(texts().toString(), settleUntil { "Reading log" in texts() && "Fractions worksheet" !in texts() })
        // The server keeps the submission of as-1 with its answer, and the assignment is turned in.
        val handedIn = server.where("submission_histories", "submissionId" to "sb-1", "historyType" to "HISTORY_TYPE_SUBMISSION")
            .filter { it.get("id").asString != "h-2" }
        assertEquals("Answers: 1/2, 3/4", handedIn.single().getAsJsonObject("message").get("content").asString)
        val assignment = server.where("assignments", "id" to "as-1").single()
        assertEquals("TURNED_IN", assignment.getAsJsonObject("submission").get("status").asString)
    }

    @Test
    fun anAssignmentTurnedInOpensAgainWithWhatWasHandedIn() {
        openAssignmentToSubmit()
        // A look at the history first: back on the assignment, handing in still returns to the list.
        tap(R.id.cvSubmissionHistory)
        assertTrue("$destination", settleUntil { destination == R.id.submissionHistoryFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("$destination", settleUntil { destination == R.id.submit_assignment_fragment && activity.findViewById<View>(R.id.til_submission_response) != null })
        view<TextInputLayout>(R.id.til_submission_response).editText!!.setText("Answers: 1/2, 3/4")
        settle()
        submitScreen().binding.submitButton.performClick()
        openTurnedIn()
        assertTrue(settleUntil { activity.findViewById<TextInputLayout>(R.id.til_submission_response)?.editText?.text?.toString() == "Answers: 1/2, 3/4" })
        // Turned in, the button offers to hand it in again.
        assertTrue(settleUntil { submitScreen().binding.submitButton.text.toString() == activity.getString(R.string.resubmit) })
    }

    /** Once handed in, the list's Submitted tab and the assignment turned in, opened again. */
    private fun openTurnedIn() {
        assertTrue("$destination", settleUntil { destination == R.id.classworkListFragment && activity.findViewById<View>(R.id.tab_layout) != null })
        view<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Fractions worksheet" in texts(it) }.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue("$destination", settleUntil { destination == R.id.submit_assignment_fragment })
    }

    @Test
    fun leavingWithAnAnswerNotHandedInAsksFirst() {
        openAssignmentToSubmit()
        view<TextInputLayout>(R.id.til_submission_response).editText!!.setText("Answers: 1/2")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.create_exit_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.submit_assignment_fragment, destination)
        // Confirming leaves for the list.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("$destination", settleUntil { destination == R.id.classworkListFragment })
    }

    /** Opens the attachments sheet from the submission's attach button, with its sources shown. */
    private fun openAttachmentsSheet(): AttachmentsBottomSheetDialog {
        tap(R.id.b_add_attach)
        val fm = submitScreen().parentFragmentManager
        assertTrue(settleUntil { (fm.findFragmentByTag("AttachmentsBottomSheetDialog") as? AttachmentsBottomSheetDialog)?.view != null })
        val sheet = fm.findFragmentByTag("AttachmentsBottomSheetDialog") as AttachmentsBottomSheetDialog
        sheet.binding.attachButton.performClick()
        settle()
        return sheet
    }

    /** The attachments the server keeps with the new submission of as-1. */
    private fun handedInAttachments() = server.where("submission_histories", "submissionId" to "sb-1", "historyType" to "HISTORY_TYPE_SUBMISSION")
        .single { it.get("id").asString != "h-2" }.getAsJsonObject("message").getAsJsonArray("attachments").map { it.asJsonObject }

    @Test
    fun aLinkInsertedInTheAttachmentsSheetIsHandedInWithTheSubmission() {
        openAssignmentToSubmit()
        val sheet = openAttachmentsSheet()
        sheet.requireView().findViewById<View>(R.id.attach_insert_link).performClick()
        val fm = sheet.parentFragmentManager
        assertTrue(settleUntil { (fm.findFragmentByTag("javaClass") as? InsertLinkBottomSheetDialog)?.view != null })
        val linkSheet = fm.findFragmentByTag("javaClass") as InsertLinkBottomSheetDialog
        linkSheet.binding.linkInput.setText("https://example.com/my-answer")
        linkSheet.binding.addButton.performClick()
        settle()
        insertLink(sheet, "https://example.com/my-notes")
        // The sheet hands each link to the submission when it closes.
        sheet.binding.cancelButton.performClick()
        assertTrue(settleUntil { submitScreen().viewModel.recipients.value.orEmpty().any { it.url == "https://example.com/my-answer" } })
        submitScreen().binding.submitButton.performClick()
        assertTrue("$destination", settleUntil { destination == R.id.classworkListFragment })
        assertEquals(listOf("https://example.com/my-answer", "https://example.com/my-notes"), handedInAttachments().map { it.get("url").asString })
        assertTrue(handedInAttachments().all { it.get("mimeType").asString == "LINK" })
    }

    @Test
    fun aPickedFileIsUploadedAndHandedInWithTheSubmission() {
        openAssignmentToSubmit()
        val sheet = openAttachmentsSheet()
        sheet.requireView().findViewById<View>(R.id.attach_files).performClick()
        // The file the picker returns.
        val file = File(application.cacheDir, "answers.pdf").apply { writeText("%PDF-1.4 answers 1 to 10") }
        val shadow = shadowOf(activity)
        val picker = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The attachment is created on the server and its bytes uploaded.
        assertTrue(settleUntil { server.where("attachments", "file_name" to "answers.pdf").singleOrNull()?.has("bytes") == true })
        val stored = server.where("attachments", "file_name" to "answers.pdf").single()
        assertEquals("%PDF-1.4 answers 1 to 10", String(Base64.decode(stored.get("bytes").asString, Base64.NO_WRAP)))
        // The sheet holds the uploaded file once the upload's answer came back.
        assertTrue(settleUntil { sheet.viewModel.addedAttachments.value?.fileName == "answers.pdf" })
        sheet.binding.cancelButton.performClick()
        // The submission lists the file by its name.
        row(R.id.rv_attachments, "answers.pdf")
        submitScreen().binding.submitButton.performClick()
        assertTrue("$destination", settleUntil { destination == R.id.classworkListFragment })
        assertEquals(listOf("answers.pdf"), handedInAttachments().map { it.get("fileName").asString })
        // Opened again to hand it in again, it lists the file handed in.
        openTurnedIn()
        row(R.id.rv_attachments, "answers.pdf")
    }

    /** Picks [file] through the sheet's files source, as the picker would return it. */
    private fun pickFile(sheet: AttachmentsBottomSheetDialog, uri: Uri) {
        sheet.requireView().findViewById<View>(R.id.attach_files).performClick()
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /** A provider of one file that says it is 300,000,000 bytes long. */
    class LargeFileProvider : ContentProvider() {
        override fun onCreate() = true
        override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor {
            val file = File(context!!.cacheDir, "video.mp4").apply { writeText("video") }
            return AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, 300_000_000L)
        }
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun theSheetRefusesAFileOfAnUnsupportedTypeOrTooLarge() {
        openAssignmentToSubmit()
        val sheet = openAttachmentsSheet()
        pickFile(sheet, Uri.fromFile(File(application.cacheDir, "tool.exe").apply { writeText("MZ") }))
        assertTrue(texts().toString(), settleUntil { activity.getString(R.string.file_type_not_supported) in texts() })
        Robolectric.setupContentProvider(LargeFileProvider::class.java, "com.branelor.bralario.test.large")
        pickFile(sheet, Uri.parse("content://com.branelor.bralario.test.large/video.mp4"))
        // The same snackbar shows it; the sheet's message is read, as Material's snackbar queue may
        // still be handing over from the first one.
        assertEquals(activity.getString(R.string.file_too_large), sheet.viewModel.errorMessage.value)
        // Neither file was sent.
        assertEquals(0, server.collection("attachments").count { it.asJsonObject.get("section")?.asString == "assignments" })
    }

    /** Adds [url] through the sheet's insert link source, once its link sheet has closed again. */
    private fun insertLink(sheet: AttachmentsBottomSheetDialog, url: String) {
        val fm = sheet.parentFragmentManager
        sheet.requireView().findViewById<View>(R.id.attach_insert_link).performClick()
        var linkSheet: InsertLinkBottomSheetDialog? = null
        assertTrue(settleUntil { linkSheet = fm.fragments.filterIsInstance<InsertLinkBottomSheetDialog>().singleOrNull { it.view != null }; linkSheet != null })
        linkSheet!!.binding.linkInput.setText(url)
        linkSheet!!.binding.addButton.performClick()
        assertTrue(settleUntil { fm.fragments.none { it is InsertLinkBottomSheetDialog } })
    }

    @Test
    fun theSheetReportsAFileAlreadyAddedTakesTenLinksAtMostAndPicksAVideoInTheEditor() {
        openAssignmentToSubmit()
        // A file handed to the submission, then picked again in the sheet opened next.
        val file = File(application.cacheDir, "answers.pdf").apply { writeText("%PDF-1.4 answers 1 to 10") }
        val first = openAttachmentsSheet()
        pickFile(first, Uri.fromFile(file))
        assertTrue(settleUntil { first.viewModel.addedAttachments.value?.fileName == "answers.pdf" })
        first.binding.cancelButton.performClick()
        assertTrue(settleUntil { submitScreen().viewModel.recipients.value.orEmpty().any { it.fileName == "answers.pdf" } })
        assertTrue(settleUntil { submitScreen().parentFragmentManager.fragments.none { it is AttachmentsBottomSheetDialog } })
        val sheet = openAttachmentsSheet()
        pickFile(sheet, Uri.fromFile(file))
        val already = activity.getString(R.string.attachment_already_added)
        assertTrue(sheet.binding.titleText.text.toString(), settleUntil { sheet.binding.titleText.text.toString() == already })
        // It is not uploaded again.
        assertEquals(1, server.where("attachments", "file_name" to "answers.pdf").size)
        // Ten links at most: the tenth shows the limit, an eleventh is not taken.
        (1..10).forEach { insertLink(sheet, "https://example.com/link-$it") }
        assertTrue(sheet.binding.tooManyLinks.isShown)
        insertLink(sheet, "https://example.com/link-11")
        assertEquals(10, sheet.viewModel.links.value!!.size)
        assertEquals("https://example.com/link-10", sheet.viewModel.addedLinks.value!!.url)
        // The video source opens the image editor on the device's pictures, not on the camera.
        sheet.requireView().findViewById<View>(R.id.attach_camera_video).performClick()
        val toEditor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImageEditorActivity::class.java.name, toEditor.intent.component!!.className)
        assertFalse(toEditor.intent.getBooleanExtra("openCamera", true))
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, toEditor.intent).setup().get()
        settle()
        val picker = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, picker.action)
        @Suppress("DEPRECATION")
        val pick = picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        assertEquals("image/*", pick.type)
        // Leaving the editor asks first; yes closes it.
        @Suppress("DEPRECATION")
        editor.onBackPressed()
        settle()
        val exit = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(editor.getString(R.string.exit_message), exit.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(editor.isFinishing)
        exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(settleUntil { editor.isFinishing })
    }

    @Test
    fun theSheetTakesNoMoreFilesOnceTheSubmissionHoldsTenDocuments() {
        openAssignmentToSubmit()
        // Documents handed to the submission by earlier sheets, through the screen's handler of a sheet's file.
        val handOn = { n: Int -> app.assignment.ui.AssignmentResultHandler(submitScreen(), 1)(com.branelor.attachments.provider.domain.Attachment(
            id = "d-$n", fileName = "page-$n.pdf", mime_type = "application/pdf", url = "https://files.example.com/page-$n.pdf")) }
        (1..9).forEach(handOn)
        settle()
        val nine = openAttachmentsSheet()
        assertTrue(nine.binding.attachButton.isEnabled)
        nine.binding.cancelButton.performClick()
        assertTrue(settleUntil { submitScreen().parentFragmentManager.fragments.none { it is AttachmentsBottomSheetDialog } })
        handOn(10)
        settle()
        tap(R.id.b_add_attach)
        val fm = submitScreen().parentFragmentManager
        val sheet = { fm.findFragmentByTag("AttachmentsBottomSheetDialog") as? AttachmentsBottomSheetDialog }
        assertTrue(settleUntil { sheet()?.view != null })
        assertTrue(settleUntil { sheet()?.binding?.attachButton?.isEnabled == false })
    }

    @Test
    fun theLinkSheetsRefuseALinkTheyCannotTake() {
        openAssignmentToSubmit()
        val sheet = openAttachmentsSheet()
        val fm = sheet.parentFragmentManager
        sheet.requireView().findViewById<View>(R.id.attach_insert_link).performClick()
        assertTrue(settleUntil { (fm.findFragmentByTag("javaClass") as? InsertLinkBottomSheetDialog)?.view != null })
        val linkSheet = fm.findFragmentByTag("javaClass") as InsertLinkBottomSheetDialog
        linkSheet.binding.linkInput.setText("my answer")
        linkSheet.binding.addButton.performClick()
        assertTrue(settleUntil { activity.getString(R.string.link_error) in texts(linkSheet.dialog!!.window!!.decorView) })
        linkSheet.dismiss()
        settle()
        sheet.requireView().findViewById<View>(R.id.attach_drive_link).performClick()
        assertTrue(settleUntil { (fm.findFragmentByTag("javaClass") as? GoogleDriveLinkBottomSheetDialog)?.view != null })
        val driveSheet = fm.findFragmentByTag("javaClass") as GoogleDriveLinkBottomSheetDialog
        driveSheet.binding.linkInput.setText("https://example.com/my-answer")
        driveSheet.binding.addButton.performClick()
        assertTrue(settleUntil { activity.getString(R.string.google_drive_link_error) in texts(driveSheet.dialog!!.window!!.decorView) })
        // The sheet has no link to hand on.
        assertTrue(sheet.viewModel.links.value.orEmpty().isEmpty())
    }

    @Test
    fun theImageEditorTurnsAPhotoUprightByItsExifAndRotatesAndCropsIt() {
        openAssignmentToSubmit()
        val sheet = openAttachmentsSheet()
        sheet.requireView().findViewById<View>(R.id.attach_camera_image).performClick()
        val toEditor = shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, toEditor.intent).setup().get()
        settle()
        // The camera writes an 8x4 photo taken with the phone turned (EXIF: rotate by 90 degrees).
        val camera = shadowOf(editor).nextStartedActivityForResult
        val taken = editor.photoFile
        taken.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(taken.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertTrue(settleUntil { editor.viewModel.imageEdits.value.orEmpty().size == 1 })
        // The photo is kept upright.
        BitmapFactory.decodeFile(taken.path).let { assertEquals(listOf(4, 8), listOf(it.width, it.height)) }
        // The crop view shows it upright (scaled to the view).
        assertTrue(settleUntil { editor.binding.cropImageView.croppedImage != null })
        val shown = editor.binding.cropImageView.croppedImage!!.let { listOf(it.width, it.height) }
        assertEquals(shown[0] * 2, shown[1])
        // Rotate turns the image in the crop view by a quarter; crop replaces the image with the result.
        editor.binding.toolbar.menu.performIdentifierAction(R.id.action_rotate, 0)
        editor.binding.cropImageView.croppedImage!!.let { assertEquals(shown.reversed(), listOf(it.width, it.height)) }
        editor.binding.toolbar.menu.performIdentifierAction(R.id.action_crop, 0)
        assertTrue(settleUntil { editor.viewModel.imageEdits.value.orEmpty().singleOrNull()?.isEdited == true })
        val cropped = editor.viewModel.imageEdits.value!!.single().file!!
        assertTrue(cropped != taken)
        BitmapFactory.decodeFile(cropped.path).let { assertEquals(shown.reversed(), listOf(it.width, it.height)) }
    }

    @Test
    fun theImageEditorMovesBetweenItsImagesAndAsksBeforeLeaving() {
        // The editor opened on two images already attached, as the sheet reopens them for editing.
        val images = ArrayList((1..2).map { i ->
            val file = File(application.cacheDir, "page$i.jpg")
            file.outputStream().use { Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            ImageEdit(Uri.fromFile(file), "image/jpeg", "Page $i", file = file)
        })
        val intent = Intent(application, ImageEditorActivity::class.java)
            .putParcelableArrayListExtra("images", images).putExtra("isMultipleLoad", true).putExtra("isEditing", true)
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, intent).setup().get()
        val selected = { editor.viewModel.selectedImage.value?.position }
        assertTrue(settleUntil { selected() == 0 && editor.binding.tieAltText.text.toString() == "Page 1" })
        editor.binding.rightButton.performClick()
        assertTrue(settleUntil { selected() == 1 && editor.binding.tieAltText.text.toString() == "Page 2" })
        editor.binding.leftButton.performClick()
        assertTrue(settleUntil { selected() == 0 })
        // Back asks first; only "yes" leaves.
        editor.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(editor.isFinishing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(settleUntil { editor.isFinishing })
    }

    @Test
    fun aPhotoTakenInTheImageEditorIsUploadedOnceItHasItsDescription() {
        openAssignmentToSubmit()
        val sheet = openAttachmentsSheet()
        sheet.requireView().findViewById<View>(R.id.attach_camera_image).performClick()
        val shadow = shadowOf(activity)
        val toEditor = shadow.nextStartedActivityForResult
        assertEquals(ImageEditorActivity::class.java.name, toEditor.intent.component!!.className)
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, toEditor.intent).setup().get()
        settle()
        // The editor opens the camera, which writes its photo to the editor's file.
        val camera = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        editor.photoFile.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertTrue(settleUntil { editor.viewModel.imageEdits.value.orEmpty().size == 1 })
        // The description is required: done waits for it.
        assertFalse(editor.binding.doneButton.isEnabled)
        editor.binding.tieAltText.setText("My worked fractions")
        assertTrue(settleUntil { editor.binding.doneButton.isEnabled })
        editor.binding.doneButton.performClick()
        assertTrue(settleUntil { editor.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadow.receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        // The photo is created as an attachment and its bytes uploaded.
        assertTrue(settleUntil { server.collection("attachments").map { it.asJsonObject }.any { it.get("file_name").asString.startsWith("photo") && it.has("bytes") } })
    }

    @Test
    fun anAssignmentSentBackForResubmissionOpensToBeHandedInAgain() {
        server.where("assignments", "id" to "as-1").single().getAsJsonObject("submission").addProperty("status", "RESUBMISSION_REQUIRED")
        // The student's list: their card offers to hand it in again.
        openClassTab("Classwork", R.id.classworkListFragment, "sam@example.com")
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val card = (0 until list.childCount).map { list.getChildAt(it) }.single { "Fractions worksheet" in texts(it) }
        val resubmit = card.findViewById<TextView>(R.id.btn_add_score_line)
        assertEquals(activity.getString(R.string.resubmit), resubmit.text.toString())
        resubmit.performClick()
        assertTrue("$destination", settleUntil { destination == R.id.submit_assignment_fragment })
    }
}
