package com.branelor.bralario.forms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.media.formsv2.details.models.FormV2UI
import forms.ui.NavigateToFormV2DetailsAction
import org.junit.Assert.assertTrue
import org.junit.Test

// Forms v2 of the started, signed-in app, on the forms host of the stub server.
class FormsTest : AppTest() {

    private fun texts(root: View?): List<String> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> listOf(root.text.toString())
        else -> emptyList()
    }

    @Test
    fun anOpenedFormShowsItsQuestions() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        val form = FormV2UI("fm-1", "Field trip permission", "", "fm-1", "b-1", "Permission for the zoo trip.")
        activity.navController.navigate(NavigateToFormV2DetailsAction(form, false))
        assertTrue(settleUntil { destination == R.id.formV2DetailsFragment })
        assertTrue(settleUntil { texts(activity.findViewById(R.id.recyclerView)).let { t -> t.any { "Student name" in it } && t.any { "Parent e-mail" in it } } })
    }
}
