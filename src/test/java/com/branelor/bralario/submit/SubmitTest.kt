package com.branelor.bralario.submit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Handing in an assignment from the classwork list of the selected class.
class SubmitTest : AppTest() {

    /** The visible views under [root], depth first. */
    private fun views(root: View = activity.window.decorView): List<View> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else -> listOf(root)
    }

    private fun texts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    /** Starts signed in, opens the class's classwork as its menu does and the assignment to turn in. */
    private fun openAssignmentToSubmit() {
        storeSession()
        launch()
        assertTrue((1..3).any { settleUntil { destination == R.id.streams_fragment && "Quiz on Friday" in texts() } })
        activity.navController.navigate(R.id.classworkListFragment)
        activity.supportFragmentManager.fragments.first().childFragmentManager.executePendingTransactions()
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
        view<TextInputLayout>(R.id.til_submission_response).editText!!.setText("Answers: 1/2, 3/4")
        settle()
        submitScreen().binding.submitButton.performClick()
        assertTrue("$destination", settleUntil { destination == R.id.classworkListFragment })
        // The server keeps the submission of as-1 with its answer, and the assignment is turned in.
        val handedIn = server.where("submission_histories", "submissionId" to "sb-1", "historyType" to "HISTORY_TYPE_SUBMISSION")
            .filter { it.get("id").asString != "h-2" }
        assertEquals("Answers: 1/2, 3/4", handedIn.single().getAsJsonObject("message").get("content").asString)
        val assignment = server.where("assignments", "id" to "as-1").single()
        assertEquals("TURNED_IN", assignment.getAsJsonObject("submission").get("status").asString)
    }
}
