package com.branelor.bralario.forms

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.media.formsv2.details.models.FormV2UI
import androidx.recyclerview.widget.RecyclerView
import forms.ui.NavigateToFormV2DetailsAction
import forms.ui.TextQuestionViewHolder2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Forms v2 of the started, signed-in app, on the forms host of the stub server.
class FormsTest : AppTest() {

    private fun texts(root: View?): List<String> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> listOf(root.text.toString())
        else -> emptyList()
    }

    private fun editTexts(root: View?): List<EditText> = when (root) {
        is EditText -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { editTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the seeded form the way the forms list and the sections menu do, with their action. */
    private fun openForm() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        val form = FormV2UI("fm-1", "Field trip permission", "", "fm-1", "b-1", "Permission for the zoo trip.")
        activity.navController.navigate(NavigateToFormV2DetailsAction(form, false))
        assertTrue(settleUntil { destination == R.id.formV2DetailsFragment })
    }

    @Test
    fun anOpenedFormShowsItsQuestions() {
        openForm()
        assertTrue(settleUntil { texts(activity.findViewById(R.id.recyclerView)).let { t -> t.any { "Student name" in it } && t.any { "Parent e-mail" in it } } })
    }

    @Test
    fun anAnsweredFormIsSentToTheFormsHost() {
        openForm()
        assertTrue(settleUntil { editTexts(activity.findViewById(R.id.recyclerView)).size >= 2 })
        editTexts(activity.findViewById(R.id.recyclerView)).first().setText("Sam Parent")
        settle()
        tap(R.id.btnSubmit)
        assertTrue(settleUntil { server.collection("form_responses").size() == 1 })
        val sent = server.collection("form_responses")[0].asJsonObject
        assertEquals("fm-1", sent.get("form_id").asString)
        assertEquals("101", sent.getAsJsonObject("fields").get("data[attributes][answers][][element_id]").asString)
        assertEquals("Sam Parent", sent.getAsJsonObject("fields").get("data[attributes][answers][][answer_text]").asString)
        // A sent form closes (its snackbar goes with the form's view).
        assertTrue(settleUntil { destination == R.id.streams_fragment })
    }

    @Test
    fun aRequiredQuestionLeftEmptyIsMarkedAndTheFormIsNotSent() {
        openForm()
        assertTrue(settleUntil { editTexts(activity.findViewById(R.id.recyclerView)).size >= 2 })
        tap(R.id.btnSubmit)
        val list = view<RecyclerView>(R.id.recyclerView)
        assertTrue(settleUntil { (list.findViewHolderForAdapterPosition(0) as? TextQuestionViewHolder2)?.binding?.errorLayout?.visibility == View.VISIBLE })
        assertEquals(R.id.formV2DetailsFragment, destination)
        assertEquals(0, server.collection("form_responses").size())
    }
}
