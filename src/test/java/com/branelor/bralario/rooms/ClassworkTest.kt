/*
 * Drives a class's classwork screens through the app's test harness and checks what each one
 * shows. Each test signs in with openClasswork, waits with settleUntil for a seeded title such as
 * "Fractions worksheet", then taps tabs, cards or buttons and checks the navigation destination,
 * the visible texts, the URL a web view loaded, or the records on the fake server. That server is
 * state shared with the app: a test edits a collection before opening the screen so the edit is
 * loaded, or after it, as the refresh test does, so only a reload can show it. The helpers
 * openGradedAssignment, tapHistoryRowWith and buttonOf all repeat that same open, wait and tap
 * path.
 */
package com.branelor.bralario.rooms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.submit.assignment.SubmissionUI
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

// The classwork list of the selected class, from the rooms host, in its two tabs.
class ClassworkTest : AppTest() {

    /** The texts of the visible text views on screen. */
    private fun texts(root: View = activity.window.decorView): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole; this is what lets a test say a title is absent after switching tabs.
        !root.isShown -> emptyList()
        // Buttons are TextViews, so a card button's label is collected too, which is how the
        // R.string.view label is found.
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts signed in on the class stream, then opens the class's classwork from the class menu. */
    private fun openClasswork(email: String = "parent@example.com") = openClassTab("Classwork", R.id.classworkListFragment, email)

    @Test
    fun theClassworkListShowsTheAssignmentsToDoAndThenTheSubmittedOnes() {
        // settleUntil's result is asserted, and the message is the texts on screen, so a timeout
        // reports what was shown instead.
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        assertTrue("Decimals quiz" !in texts())
        // A guardian views the assignment.
        assertTrue(activity.getString(R.string.view) in texts())
        // Tab index 1 is the second tab, the submitted assignments; index 0 is the ones to do.
        view<TabLayout>(R.id.tab_layout).let { it.getTabAt(1)!!.select() }
        assertTrue(texts().toString(), settleUntil { "Decimals quiz" in texts() && "Fractions worksheet" !in texts() })
    }

    @Test
    fun pullToRefreshShowsAnAssignmentAddedSince() {
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        // deepCopy keeps as-1 itself unchanged: the copy takes every field of as-1 and only its id
        // and title differ. It is added after the list has loaded, so only a refresh can bring it
        // in.
        server.collection("assignments").add(server.where("assignments", "id" to "as-1").first().deepCopy().apply { addProperty("id", "as-9"); addProperty("title", "Owl drawing") })
        // The gesture reaches the layout's refresh listener.
        val swipe = view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).apply { isRefreshing = true }
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The added title must reach the list, which proves the listener reloaded from the server.
        row(R.id.recycler_view, "Owl drawing")
        // The test set the spinner on itself, so seeing it off shows the refresh's end cleared it.
        assertTrue(settleUntil { !swipe.isRefreshing })
    }

    @Test
    fun aGradedAssignmentOpensFromTheSubmittedTabWithItsGrade() {
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        // The graded assignment sits in the submitted tab, so that tab is selected before its
        // card's button is clicked.
        view<TabLayout>(R.id.tab_layout).let { it.getTabAt(1)!!.select() }
        assertTrue(texts().toString(), settleUntil { "Decimals quiz" in texts() && "Fractions worksheet" !in texts() })
        // The graded card's button (a guardian's "view") opens the graded assignment.
        activity.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue("$destination", settleUntil { destination == R.id.viewAssignmentFragment })
        // Grade 18 over max points 20, the teacher's feedback; the submission has no text.
        assertTrue(texts().toString(), settleUntil { "18/20" in texts() })
        // The submission has no text, so the screen shows the placeholder string in its place.
        assertTrue(texts().toString(), activity.getString(R.string.empty_submission_text_placeholder) in texts())
        assertTrue(texts().toString(), "Well done; look again at question 4." in texts())
        // The file handed in, in the submission's list.
        assertTrue(texts().toString(), settleUntil { "quiz-answers.pdf" in texts(view(R.id.rv_submission_history)) })
    }

    @Test
    fun theGradedAssignmentShowsItsTitleAndInstructionsAndLeadsToItsSubmissionHistory() {
        openGradedAssignment()
        // Both texts are read from their own views, so each must be in the right field, not just
        // on screen.
        assertTrue(texts().toString(), "Decimals quiz" in texts(view(R.id.tv_title)) && "Show your work." in texts(view(R.id.tv_description)))
        // The secondary button is what leads from the graded assignment to its history.
        tap(R.id.secondary_button)
        assertTrue("$destination", settleUntil { destination == R.id.submissionHistoryFragment })
    }

    @Test
    fun theSubmissionHistoryOpensFromTheAssignmentToSubmitWithItsEvents() {
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        // On the first tab the first card's button opens the assignment to submit.
        activity.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue("$destination", settleUntil { destination == R.id.submit_assignment_fragment })
        // The screen's assignment loads, with the submission its history is of.
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cvSubmissionHistory)?.isShown == true })
        tap(R.id.cvSubmissionHistory)
        assertTrue("$destination", settleUntil { destination == R.id.submissionHistoryFragment })
        // The seeded event of submission sb-1: the teacher published the assignment.
        assertTrue(texts().toString(), settleUntil { activity.getString(R.string.history_status_published_assignment) in texts() })
        // Back returns to the assignment, and stays there.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("$destination", settleUntil { destination == R.id.submit_assignment_fragment })
        // One more settle runs any pending work, so a late navigation away from the assignment
        // would show up before the final check.
        settle()
        assertEquals(R.id.submit_assignment_fragment, destination)
    }

    @Test
    fun aHistoryRowTurnedInAfterTheDueDateCarriesTheLateBadge() {
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        // The history opens from the assignment to submit, reached through the first card's
        // button.
        activity.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cvSubmissionHistory)?.isShown == true })
        tap(R.id.cvSubmissionHistory)
        // sb-1, due 2026-09-10 23:59: published on 09-01, then turned in on 09-11 (late).
        assertTrue(texts().toString(), settleUntil { "Answers 1 to 10" in texts() })
        val rows = view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_submission_history)
        // Only rows now laid out are children of the list; each row whose late chip is visible
        // adds its texts.
        val late = (0 until rows.childCount).map { rows.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.chip_late).isShown }
            .flatMap { texts(it) }
        // The turned-in entry is late and the published entry is not, so the chip must be per row.
        assertTrue(late.toString(), "Answers 1 to 10" in late)
        assertTrue(late.toString(), activity.getString(R.string.history_status_published_assignment) !in late)
    }

    @Test
    fun theDetailsOfAHistoryRowAreThoseOfThatRow() {
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        activity.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cvSubmissionHistory)?.isShown == true })
        tap(R.id.cvSubmissionHistory)
        assertTrue(texts().toString(), settleUntil { "Answers 1 to 10" in texts() })
        val rows = view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_submission_history)
        // single fails if no row or more than one row holds the answer, so the click lands on
        // exactly the turned-in entry.
        val turnedIn = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Answers 1 to 10" in texts(it) }
        turnedIn.findViewById<View>(R.id.details_button).performClick()
        assertTrue("$destination", settleUntil { destination == R.id.submissionHistoryDetailFragment })
        // The details get the turned-in row's entry, with the assignment's due date.
        val arguments = activity.navController.currentBackStackEntry!!.arguments!!
        // The String-only getParcelable is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val submission = arguments.getParcelable<SubmissionUI>("submission")!!
        assertEquals("sb-1", submission.id)
        assertEquals("Answers 1 to 10", submission.content.content)
        // The due date travels as an ISO string argument beside the parcelled entry.
        assertEquals("2026-09-10T23:59:00Z", arguments.getString("assignmentDueDate"))
    
        // The details screen shows that entry's answer.
        assertTrue(texts().toString(), settleUntil { "Answers 1 to 10" in texts() && activity.findViewById<View>(R.id.tv_due_date)?.isShown == true })
    }

    /** The turned-in entry of sb-1 carries the one [attachment]; its row in the history, reached from the graded assignment, is tapped. */
    private fun tapHistoryRowWith(attachment: String) {
        // single requires exactly one history record h-2; the attachment is wrapped in brackets to
        // make a one-item array, and adding it replaces any attachments the message had. This runs
        // before the screen opens so the history loads with it.
        server.where("submission_histories", "id" to "h-2").single().getAsJsonObject("message").add("attachments", JsonParser.parseString("[$attachment]"))
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        activity.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cvSubmissionHistory)?.isShown == true })
        tap(R.id.cvSubmissionHistory)
        // The answer text marks the turned-in row; the click goes to the row itself, not its
        // details button.
        assertTrue(texts().toString(), settleUntil { "Answers 1 to 10" in texts() })
        val rows = view<RecyclerView>(R.id.recycler_view_submission_history)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Answers 1 to 10" in texts(it) }.performClick()
    }

    @Test
    fun aGoogleDocsFileOfTheHistoryOpensInTheGoogleAttachmentScreen() {
        // The turned-in entry of sb-1 carries one Google Docs file.
        tapHistoryRowWith("""{"id": "at-6", "fileName": "Essay draft", "mimeType": "application/vnd.google-apps.document", "url": "https://docs.google.com/document/d/77"}""")
        // The Google Docs mime type sends the row to the Google attachment screen, not the plain
        // web page.
        assertTrue("$destination", settleUntil { destination == R.id.googleAttachmentFragment })
        assertTrue(settleUntil {
            activity.findViewById<android.webkit.WebView>(R.id.web_view)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } == "https://docs.google.com/document/d/77"
        })
        // The file's name shows on that screen as well as its URL loading.
        assertTrue(texts().toString(), "Essay draft" in texts())
    }

    @Test
    fun aHistoryRowWithOneAttachmentOpensIt() {
        // The turned-in entry of sb-1 carries one file.
        tapHistoryRowWith("""{"id": "at-5", "fileName": "answers.pdf", "mimeType": "application/pdf", "url": "https://files.example.com/answers.pdf"}""")
        // A file other than a Google one opens in the web page.
        assertTrue("$destination", settleUntil { destination == R.id.webViewFragment })
        assertTrue(settleUntil {
            activity.findViewById<android.webkit.WebView>(R.id.web_view)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } ==
                "https://files.example.com/answers.pdf"
        })
    }

    @Test
    fun aGoogleClassroomAssignmentOpensItsReadOnlyPreview() {
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        // The second assignment to do, further down the list.
        val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Scrolling brings the second card into layout, since rows off screen are not children of
        // the list.
        list.scrollToPosition(1)
        assertTrue(texts().toString(), settleUntil { "Reading log" in texts() })
        // The button is looked up inside this card, because findViewById on the activity would
        // return the first card's.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.single { "Reading log" in texts(it) }
        card.findViewById<View>(R.id.btn_add_score_line).performClick()
        assertTrue("$destination", settleUntil { destination == R.id.previewGoogleClassroomFragment })
        // Its title, instructions and link, with nothing to submit.
        val preview = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<com.branelor.submit.assignment.PreviewGoogleClassroomFragment>().singleOrNull()?.view?.let { texts(it) }.orEmpty() }
        // The preview shows the title and instructions; the link is checked once they are in.
        assertTrue(preview().toString(), settleUntil { "Reading log" in preview() && "Read chapter 3 and log the pages." in preview() })
        assertTrue(preview().toString(), "https://example.com/reading-list" in preview())
    }

    /** Opens the graded assignment (Decimals quiz) from the submitted tab, once its grade shows. */
    private fun openGradedAssignment() {
        openClasswork()
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        view<TabLayout>(R.id.tab_layout).let { it.getTabAt(1)!!.select() }
        assertTrue(texts().toString(), settleUntil { "Decimals quiz" in texts() && "Fractions worksheet" !in texts() })
        activity.findViewById<View>(R.id.btn_add_score_line).performClick()
        // Both the destination and the grade are awaited, so callers start on a loaded graded
        // assignment.
        assertTrue(texts().toString(), settleUntil { destination == R.id.viewAssignmentFragment && "18/20" in texts() })
    }

    @Test
    fun aQuestionOnTheGradedAssignmentGoesToTheTeachersThread() {
        openGradedAssignment()
        // The header opens the question field; the text is typed into it and sent.
        tap(R.id.question_header)
        type(R.id.et_question_text, "Why was question 4 wrong?")
        settle()
        tap(R.id.send_button)
        // The class thread with the teacher (t-1) gets the question, about the assignment.
        assertTrue(settleUntil { server.where("messages", "chatThreadId" to "th-1").any { it.get("content")?.asString == "Why was question 4 wrong?" } })
        // single also proves the question was stored once, not twice.
        val question = server.where("messages", "chatThreadId" to "th-1").single { it.get("content")?.asString == "Why was question 4 wrong?" }
        // as-2 is the graded assignment the question was asked from.
        assertEquals("as-2", question.getAsJsonObject("association").get("id").asString)
        // The toast names the teacher the question went to.
        assertTrue("${ShadowToast.getTextOfLatestToast()}", settleUntil { ShadowToast.getTextOfLatestToast() == "Message sent to John Smith" })
    }

    @Test
    fun anAttachmentOfTheGradedAssignmentOpensInTheViewer() {
        // The assignment has a second attachment, which the viewer moves to.
        server.where("assignments", "id" to "as-2").single().getAsJsonArray("attachments").add(JsonParser.parseString(
            """{"id": "at-3", "fileName": "formulas.pdf", "mimeType": "application/pdf", "url": "https://files.example.com/formulas.pdf"}"""))
        openGradedAssignment()
        // The first attachment's name is awaited so the list has rows before one is picked.
        assertTrue(texts().toString(), settleUntil { "quiz-key.pdf" in texts() })
        // The list's first child holds the rows, and its first child is the first attachment,
        // quiz-key.pdf.
        val row = view<View>(R.id.attachments_list).let { list ->
            (list as ViewGroup).getChildAt(0).let { it as ViewGroup }.getChildAt(0)
        }
        row.performClick()
        assertTrue("$destination", settleUntil { destination == R.id.attachmentViewerFragment })
        assertTrue(settleUntil {
            activity.findViewById<android.webkit.WebView>(R.id.web_view)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } ==
                "https://files.example.com/quiz-key.pdf"
        })
        // The lambda finds the web view again on each call, so it reads the latest loaded URL.
        val loaded = { org.robolectric.Shadows.shadowOf(view<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl }
        // The first of two: next is offered, previous is not.
        assertTrue(settleUntil { view<View>(R.id.next_button).isShown && !view<View>(R.id.previous_button).isShown })
        tap(R.id.next_button)
        assertTrue(settleUntil { loaded() == "https://files.example.com/formulas.pdf" })
        // On the last of two, next hides and previous shows.
        assertTrue(settleUntil { !view<View>(R.id.next_button).isShown && view<View>(R.id.previous_button).isShown })
        tap(R.id.previous_button)
        // Going back restores the first file and offers next again.
        assertTrue(settleUntil { loaded() == "https://files.example.com/quiz-key.pdf" && view<View>(R.id.next_button).isShown })
        // Close returns to the graded assignment.
        tap(R.id.close_button)
        assertTrue("$destination", settleUntil { destination == R.id.viewAssignmentFragment })
    }

    /** The label of the card button of the assignment [title], once the list shows its card. */
    private fun buttonOf(title: String): String? {
        // Null until the card is found; it is what settleUntil's predicate checks and what the
        // function returns.
        var label: String? = null
        settleUntil {
            val list = view<RecyclerView>(R.id.recycler_view)
            // A measure spec of 0 is UNSPECIFIED, and laying out 4000 tall makes room for more
            // rows than the screen would show.
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            label = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in texts(it) }
                ?.findViewById<TextView>(R.id.btn_add_score_line)?.text?.toString()
            label != null
        }
        // settleUntil's result is not checked here, so a card never found returns null and the
        // caller's assertEquals fails.
        return label
    }

    @Test
    fun aStudentsCardsShowTheButtonOfEachState() {
        // One more assignment of the class was turned in.
        server.collection("assignments").add(JsonParser.parseString(
            """{"id": "as-4", "classId": "c-1", "submissionId": "sb-4", "title": "Poem recital", "maxPoints": "10", "dueAt": "2026-09-20T23:59:00Z",
               "submission": {"id": "sb-4", "status": "TURNED_IN", "turnedInAt": "2026-09-05T10:00:00Z"}}"""))
        // The student signs in (a student of the client the app is built for).
        openClasswork("sam@example.com")
        // A student's cards are checked for each submission state, one tab at a time.
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() })
        view<TabLayout>(R.id.tab_layout).let { it.getTabAt(1)!!.select() }
        assertTrue(texts().toString(), settleUntil { "Decimals quiz" in texts() && "Fractions worksheet" !in texts() })
        // A graded submission offers viewing it, and the turned-in one, as-4, offers resubmitting.
        assertEquals(activity.getString(R.string.view_submission), buttonOf("Decimals quiz"))
        assertEquals(activity.getString(R.string.resubmit), buttonOf("Poem recital"))
        view<TabLayout>(R.id.tab_layout).let { it.getTabAt(0)!!.select() }
        assertTrue(texts().toString(), settleUntil { "Fractions worksheet" in texts() && "Decimals quiz" !in texts() })
        // An assignment to do offers submitting, and the Google Classroom one offers its preview.
        assertEquals(activity.getString(R.string.submit), buttonOf("Fractions worksheet"))
        assertEquals(activity.getString(R.string.google_preview), buttonOf("Reading log"))
    }

    @Test
    fun anAssignmentCardShowsItsTitleOnceAndOnlySeeMoreUntilTapped() {
        // The instructions hold three lines split by br tags, more than the folded card shows.
        server.collection("assignments").add(JsonParser.parseString(
            """{"id": "as-9", "classId": "c-1", "submissionId": "sb-9", "title": "Heron survey", "maxPoints": "5", "dueAt": "2026-09-20T23:59:00Z",
               "instructions": "Step one<br>Step two<br>Step three", "submission": {"id": "sb-9", "status": "NONE"}}"""))
        openClasswork()
        val card = row(R.id.recycler_view, "Heron survey")
        val labels = listOf(R.string.see_more, R.string.see_less).map { activity.getString(it) }
        // The title must appear exactly once, and of the two labels only see more shows:
        // labels.take(1) is just that one.
        assertTrue(texts(card).toString(), settleUntil { texts(card).count { it == "Heron survey" } == 1 && texts(card).filter { it in labels } == labels.take(1) })
        // The label shows above two lines: the folded text hides the third.
        val instructions = card.findViewById<TextView>(R.id.tv_instructions)
        // More lines than maxLines means the text is folded, which is why see more is offered.
        assertTrue("${instructions.lineCount} lines, ${instructions.maxLines} shown", instructions.lineCount > instructions.maxLines)
    }
}
