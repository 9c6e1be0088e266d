package com.branelor.bralario.forms

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import forms.ui.ConsentQuestionHolder
import androidx.recyclerview.widget.RecyclerView
import forms.ui.TextQuestionViewHolder2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun anOpenedFormShowsItsQuestionsUnderItsBrandsHeader() {
        openListedForm("Field trip permission")
        assertTrue(settleUntil { texts(activity.findViewById(R.id.recyclerView)).let { t -> t.any { "Student name" in it } && t.any { "Parent e-mail" in it } } })
        // The form's brand (b-1, with its colour) shows the branded header with the form's name.
        assertTrue(settleUntil { view<View>(R.id.brandingTopSection).visibility == View.VISIBLE })
        assertEquals("Field trip permission", view<TextView>(R.id.titleView).text.toString())
    }

    /** The question list laid out tall enough for every row, and the texts it shows. */
    private fun questionTexts(): List<String> = activity.findViewById<RecyclerView>(R.id.recyclerView)?.let {
        it.measure(0, 0); it.layout(0, 0, 1000, 20000); texts(it)
    }.orEmpty()

    @Test
    fun aFormShowsAQuestionOfEachTypeAndRefusesToSendItUnanswered() {
        openListedForm("School survey")
        // A row for each of the ten questions and the section's header, each with its title.
        val titles = listOf("About the family", "Home phone", "Date of birth", "Pick-up time", "Meeting slot", "Bus rider", "Clubs",
            "Lunch days", "School rating", "Vaccination record", "Anything else")
        val shown = { questionTexts().let { t -> "Question 10 of 10" in t && titles.all { title -> t.any { title in it } } } }
        // The first start of a test run can take long on a busy machine.
        assertTrue(questionTexts().toString(), (1..3).any { settleUntil(shown) })
        assertTrue(questionTexts().toString(), (1..10).all { "Question $it of 10" in questionTexts() })
        // The form counts its questions, not its section headers.
        assertEquals("10 questions", view<TextView>(R.id.countText).text.toString())
        // The choices of the single choice question.
        assertTrue(questionTexts().toString(), listOf("Yes", "No").all { it in questionTexts() })
        // Nothing is required, but a form with no answer is not sent.
        tap(R.id.btnSubmit)
        assertTrue(settleUntil { activity.getString(R.string.submit_empty_form_error) in texts(activity.window.decorView) })
        assertEquals(0, server.collection("form_responses").size())
    }

    @Test
    fun aFileQuestionKeepsThePickedFilesOnTheDeviceListsThemAndSendsThoseNotRemoved() {
        openListedForm("School survey")
        assertTrue((1..3).any { settleUntil { questionTexts().any { "Vaccination record" in it } } })
        val list = view<RecyclerView>(R.id.recyclerView)
        val form = shown<com.branelor.media.formsv2.details.FormV2DetailsFragment>()!!
        val sheet = { form.parentFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog") as? com.branelor.attachments.AttachmentsBottomSheetDialog }
        // The question's attach button, then the sheet's Attach and Upload files, and the file picker's answer; Cancel closes the sheet.
        val pick = { name: String, content: String ->
            tap(R.id.attach_file_button)
            assertTrue(settleUntil { sheet()?.view != null })
            sheet()!!.binding.attachButton.performClick()
            settle()
            sheet()!!.requireView().findViewById<View>(R.id.attach_files).performClick()
            val picker = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
            assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            val file = java.io.File(application.cacheDir, name).apply { writeText(content) }
            org.robolectric.Shadows.shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                android.content.Intent().setData(android.net.Uri.fromFile(file)))
            assertTrue(settleUntil { sheet()?.viewModel?.addedAttachments?.value?.fileName == name })
            // The question's row is on screen (the list laid out whole) when the sheet closes.
            questionTexts()
            sheet()!!.binding.cancelButton.performClick()
        }
        pick("record.pdf", "%PDF-1.4 vaccinations")
        // The question holds the file, kept on the device and not sent to the attachments host.
        assertTrue(settleUntil { form.viewModel.answers.attachments.values.flatten().any { it.fileName == "record.pdf" } })
        // Its row, redrawn with the file, shows the sheet's message in its error layout.
        val added = activity.getString(R.string.forms_success_message)
        assertTrue(settleUntil { added in questionTexts() })
        assertEquals(View.VISIBLE, cells(list).single { it.text.toString() == added }.let { it.parent as View }.visibility)
        assertEquals("%PDF-1.4 vaccinations", java.io.File(application.filesDir, "attachments/record.pdf").readText())
        assertTrue(server.where("attachments", "file_name" to "record.pdf").isEmpty())
        // The row lists the file; a second one picked is listed beside it.
        assertTrue(questionTexts().toString(), "record.pdf" in questionTexts())
        pick("allergies.pdf", "%PDF-1.4 allergies")
        assertTrue(questionTexts().toString(), settleUntil { questionTexts().containsAll(listOf("record.pdf", "allergies.pdf")) })
        // With the question's row scrolled to, a file's delete button takes it off the row; the other stays.
        val files = view<RecyclerView>(R.id.rv_attachments)
        list.scrollToPosition(list.getChildAdapterPosition(list.findContainingItemView(files)!!))
        settle()
        (0 until files.childCount).map { files.getChildAt(it) }.single { "allergies.pdf" in texts(it) }.findViewById<View>(R.id.b_delete_attachment).performClick()
        assertTrue(texts(list).toString(), settleUntil { texts(view(R.id.rv_attachments)).let { "allergies.pdf" !in it && "record.pdf" in it } })
        // The form goes out with the file left as the answer's one files part.
        tap(R.id.btnSubmit)
        assertTrue(settleUntil { server.collection("form_responses").size() == 1 })
        assertEquals("record.pdf", server.collection("form_responses")[0].asJsonObject.getAsJsonObject("fields").get("data[attributes][answers][][files][]").asString)
    }

    @Test
    fun leavingAnAnsweredFormAsksFirst() {
        openListedForm("Field trip permission")
        assertTrue(settleUntil { editTexts(activity.findViewById(R.id.recyclerView)).size >= 2 })
        editTexts(activity.findViewById(R.id.recyclerView)).first().setText("Sam Parent")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        assertTrue(settleUntil { dialog()?.isShowing == true })
        assertEquals(R.id.formV2DetailsFragment, destination)
        dialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(settleUntil { destination == R.id.formsV2Fragment })
        assertEquals(0, server.collection("form_responses").size())
    }

    @Test
    fun anAnsweredFormIsSentToTheFormsHost() {
        openListedForm("Field trip permission")
        assertTrue(settleUntil { editTexts(activity.findViewById(R.id.recyclerView)).size >= 2 })
        editTexts(activity.findViewById(R.id.recyclerView)).first().setText("Sam Parent")
        settle()
        tap(R.id.btnSubmit)
        assertTrue(settleUntil { server.collection("form_responses").size() == 1 })
        val sent = server.collection("form_responses")[0].asJsonObject
        assertEquals("fm-1", sent.get("form_id").asString)
        assertEquals("101", sent.getAsJsonObject("fields").get("data[attributes][answers][][element_id]").asString)
        assertEquals("Sam Parent", sent.getAsJsonObject("fields").get("data[attributes][answers][][answer_text]").asString)
        // A sent form closes, and its snackbar stays on the screen it returns to.
        assertTrue(settleUntil { destination == R.id.formsV2Fragment })
        assertTrue(settleUntil { "Field trip permission was sent successfully" in texts(activity.window.decorView) })
    }

    @Test
    fun aRequiredQuestionLeftEmptyIsMarkedAndTheFormIsNotSent() {
        openListedForm("Field trip permission")
        assertTrue(settleUntil { editTexts(activity.findViewById(R.id.recyclerView)).size >= 2 })
        tap(R.id.btnSubmit)
        val list = view<RecyclerView>(R.id.recyclerView)
        assertTrue(settleUntil { (list.findViewHolderForAdapterPosition(0) as? TextQuestionViewHolder2)?.binding?.errorLayout?.visibility == View.VISIBLE })
        assertEquals(R.id.formV2DetailsFragment, destination)
        assertEquals(0, server.collection("form_responses").size())
    }

    /** The screen of the class [T] the navigation host shows. */
    private inline fun <reified T : Fragment> shown(): T? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    @Test
    fun aSignedFormIsSentOnlyWithTheSignersValidatedEMail() {
        openListedForm("Photo release")
        assertTrue(settleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) is ConsentQuestionHolder })
        val list = view<RecyclerView>(R.id.recyclerView)
        // The consent row's approve button opens the disclosure; agreeing records the approval.
        (list.findViewHolderForAdapterPosition(0) as ConsentQuestionHolder).binding.button.performClick()
        assertTrue(settleUntil { destination == R.id.ESignatureDisclosureAgreementFragment && activity.findViewById<View>(R.id.submit_button) != null })
        tap(R.id.submit_button)
        assertTrue(settleUntil { destination == R.id.formV2DetailsFragment && activity.findViewById<View>(R.id.btnSubmit) != null })
        settle()
        tap(R.id.btnSubmit)
        // A signed form asks for the signer's e-mail, which receives a code.
        assertTrue(settleUntil { destination == R.id.ESignatureEmailValidationFragment && shown<ESignatureEmailValidationFragment>()?.view != null })
        val email = shown<ESignatureEmailValidationFragment>()!!.binding
        // An address that does not fit the e-mail pattern cannot be sent, and gets no code.
        email.answerInput.setText("parent.example.com")
        settle()
        assertFalse(email.submitButton.isEnabled)
        email.submitButton.performClick()
        settle()
        assertEquals(0, server.collection("email_codes").size())
        email.answerInput.setText("parent@example.com")
        assertTrue(settleUntil { email.submitButton.isEnabled })
        email.submitButton.performClick()
        assertTrue(settleUntil { server.collection("email_codes").size() == 1 })
        val code = server.collection("email_codes")[0].asJsonObject
        assertEquals("parent@example.com", code.get("email").asString)
        // The code has six digits: five cannot be sent.
        email.otpView.setText("00000")
        settle()
        assertFalse(email.submitButton.isEnabled)
        // A wrong code is refused and the form is not sent.
        email.otpView.setText("000000")
        email.submitButton.performClick()
        assertTrue(settleUntil { "The code is incorrect" in texts(activity.window.decorView) })
        assertEquals(R.id.ESignatureEmailValidationFragment, destination)
        assertEquals(0, server.collection("form_responses").size())
        // The right code sends the form with the validated address.
        email.otpView.setText(code.get("code").asString)
        email.submitButton.performClick()
        assertTrue(settleUntil { server.collection("form_responses").size() == 1 })
        val sent = server.collection("form_responses")[0].asJsonObject
        assertEquals("fm-2", sent.get("form_id").asString)
        assertEquals("parent@example.com", sent.get("otp_email").asString)
    }

    @Test
    fun theFormsSectionListsTheSchoolsFormsSearchesThemAndOpensOne() {
        openSection("Forms", R.id.formsV2Fragment)
        val forms = { texts(activity.findViewById(R.id.rv_forms_v2)) }
        assertTrue(settleUntil { "Field trip permission" in forms() && "Photo release" in forms() })
        // A form's row shows when it closes, and its icon (the one form with an icon), loaded from the forms host.
        assertTrue(texts(row(R.id.rv_forms_v2, "Field trip permission")).toString(), "June 1, 2027" in texts(row(R.id.rv_forms_v2, "Field trip permission")))
        val icon = { title: String -> row(R.id.rv_forms_v2, title).findViewById<android.widget.ImageView>(R.id.iv_form_v2_icon) }
        assertTrue(settleUntil { icon("Field trip permission").drawable != null })
        assertEquals(View.GONE, icon("Photo release").visibility)
        view<SearchView>(R.id.sv_forms_v2).setQuery("Photo", true)
        assertTrue(settleUntil { "Photo release" in forms() && "Field trip permission" !in forms() })
        val list = view<RecyclerView>(R.id.rv_forms_v2)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Photo release" in texts(it) }.performClick()
        assertTrue(settleUntil { destination == R.id.formV2DetailsFragment })
        assertTrue(settleUntil { texts(activity.findViewById(R.id.recyclerView)).any { "Parent signature" in it } })
    }

    /** The sections menu's Forms, then the form [name] tapped in its list. */
    private fun openListedForm(name: String) {
        openSection("Forms", R.id.formsV2Fragment)
        row(R.id.rv_forms_v2, name).performClick()
        assertTrue(settleUntil { destination == R.id.formV2DetailsFragment && activity.findViewById<View>(R.id.recyclerView) != null })
    }

    /** The view showing [text] in [root] (a row's option, a button). */
    private fun shownText(root: View, text: String): View = cells(root).firstOrNull { it.text.toString() == text } ?: error("no $text in ${texts(root)}")

    /** The time 8:15 picked for the [field] in the time picker it opens (typed in the picker's keyboard mode); gives the field's text. */
    private fun pickTime(field: EditText): String {
        field.performClick()
        val timePicker = { activity.supportFragmentManager.fragments.filterIsInstance<com.google.android.material.timepicker.MaterialTimePicker>().firstOrNull() }
        assertTrue(settleUntil { timePicker()?.view != null })
        // The picker is drawn as on a screen (its frames run), and the time typed in its keyboard mode.
        val frames = { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        frames()
        val picker = timePicker()!!.requireView()
        picker.findViewById<View>(com.google.android.material.R.id.material_timepicker_mode_button).performClick()
        frames()
        picker.findViewById<View>(com.google.android.material.R.id.material_hour_text_input).let { editTexts(it as ViewGroup).single() }.setText("8")
        picker.findViewById<View>(com.google.android.material.R.id.material_minute_text_input).let { editTexts(it as ViewGroup).single() }.setText("15")
        frames()
        picker.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        assertTrue(settleUntil { timePicker() == null })
        return field.text.toString()
    }

    /** The day 09/01/2027 picked for the [field] in the date picker it opens (typed in the picker's text mode); gives the field's text. */
    private fun pickDate(field: EditText): String {
        field.performClick()
        val form = shown<com.branelor.media.formsv2.details.FormV2DetailsFragment>()!!
        val datePicker = { form.childFragmentManager.fragments.filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().firstOrNull() }
        assertTrue(settleUntil { datePicker()?.view != null })
        datePicker()!!.requireView().findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        assertTrue(settleUntil { editTexts(datePicker()!!.requireView()).isNotEmpty() })
        editTexts(datePicker()!!.requireView()).first().setText("09/01/2027")
        // The typed date is read once the typing pauses.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(settleUntil { datePicker()!!.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).isEnabled })
        datePicker()!!.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        assertTrue(settleUntil { datePicker() == null })
        return field.text.toString()
    }

    @Test
    fun aDateAndTimeQuestionTakesItsDateAndItsTimeAndSendsBoth() {
        openListedForm("School survey")
        val slot = { row(R.id.recyclerView, "Meeting slot") }
        // The row has a field for the date and one for the time, each with its picker.
        assertEquals(2, editTexts(slot()).size)
        assertEquals("Sep 1, 2027", pickDate(editTexts(slot())[0]))
        val time = pickTime(editTexts(slot())[1])
        assertTrue(time, time.startsWith("8:15"))
        tap(R.id.btnSubmit)
        assertTrue(settleUntil { server.collection("form_responses").size() == 1 })
        val fields = server.collection("form_responses")[0].asJsonObject.getAsJsonObject("fields")
        assertEquals("305", fields.get("data[attributes][answers][][element_id]").asString)
        assertEquals("2027-09-01 $time ${java.util.TimeZone.getDefault().id}", fields.get("data[attributes][answers][][answer_text]").asString.trim())
    }

    @Test
    fun aFormFilledThroughItsRowsIsSentWithEachAnswerAsGiven() {
        openListedForm("Enrollment details")
        val question = { title: String -> row(R.id.recyclerView, title) }
        editTexts(question("Student name")).single().setText("Sam Rivera")
        // The list's options are ticked in place; the dropdown's open from its field.
        shownText(question("Activities"), "Robotics").performClick()
        question("Lunch options").findViewById<View>(R.id.dropdown_menu).performClick()
        assertTrue(settleUntil { "Hot lunch" in texts(question("Lunch options")) })
        shownText(question("Lunch options"), "Hot lunch").performClick()
        settle()
        assertTrue(texts(question("Lunch options")).toString(), "1 selected" in texts(question("Lunch options")))
        editTexts(question("Emergency phone")).single().setText("201-555-0142")
        // The time and the date come from their pickers.
        val time = pickTime(editTexts(question("Drop-off time")).single())
        assertTrue(time, time.startsWith("8:15"))
        assertEquals("Sep 1, 2027", pickDate(editTexts(question("First day")).single()))
        // The scale shows its lowest value and the words at its ends.
        assertTrue(texts(question("Morning energy")).toString(), texts(question("Morning energy")).containsAll(listOf("1", "Sleepy", "Lively")))
        // The signature: the disclosure shows its text and its agree button, and the form comes back under its title.
        (view<RecyclerView>(R.id.recyclerView).getChildViewHolder(question("Guardian signature")) as ConsentQuestionHolder).binding.button.performClick()
        assertTrue(settleUntil { destination == R.id.ESignatureDisclosureAgreementFragment && activity.findViewById<View>(R.id.submit_button) != null })
        assertEquals(activity.getString(R.string.esignature_disclosure_text), view<TextView>(R.id.optOutNotice).text.toString())
        assertEquals("I agree", view<TextView>(R.id.submit_button).text.toString())
        tap(R.id.submit_button)
        assertTrue(settleUntil { destination == R.id.formV2DetailsFragment && activity.findViewById<View>(R.id.btnSubmit) != null })
        assertTrue(settleUntil { view<TextView>(R.id.titleView).text.toString() == "Enrollment details" })
        editTexts(question("Guardian signature")).single().append("Dana Rivera")
        settle()
        tap(R.id.btnSubmit)
        // The signer's e-mail is validated first, from a labelled send button.
        assertTrue(settleUntil { destination == R.id.ESignatureEmailValidationFragment && shown<ESignatureEmailValidationFragment>()?.view != null })
        val email = shown<ESignatureEmailValidationFragment>()!!.binding
        assertEquals("Send code", email.submitButton.text.toString())
        email.answerInput.setText("parent@example.com")
        assertTrue(settleUntil { email.submitButton.isEnabled })
        email.submitButton.performClick()
        assertTrue(settleUntil { server.collection("email_codes").size() == 1 })
        email.otpView.setText(server.collection("email_codes")[0].asJsonObject.get("code").asString)
        email.submitButton.performClick()
        assertTrue(settleUntil { server.collection("form_responses").size() == 1 })
        // The kept response holds every answer: each part of a repeated name, in order.
        val fields = server.collection("form_responses")[0].asJsonObject.getAsJsonObject("fields")
        val all = { name: String -> fields.getAsJsonArray("data[attributes][answers][][$name]").map { it.asString } }
        assertEquals(listOf("401", "402", "403", "404", "405", "406", "407"), all("element_id"))
        assertEquals(listOf("42", "43"), all("element_choice_id"))
        val zone = java.util.TimeZone.getDefault().id
        assertEquals(listOf("Sam Rivera", "201-555-0142", "$time $zone", "2027-09-01", "Dana Rivera"), all("answer_text").map { it.trim() })
        // The consent is sent with the day it was agreed.
        val agreed = fields.get("data[attributes][answers][][accepted_at]").asString
        assertTrue(agreed, agreed.isNotBlank() && "Dana" !in agreed)
    }

    @Test
    fun aTextRowReusedForAnotherQuestionShowsThatQuestionAndItsOwnAnswer() {
        openListedForm("Enrollment details")
        val list = view<RecyclerView>(R.id.recyclerView)
        assertTrue(settleUntil { list.findViewHolderForAdapterPosition(0) is TextQuestionViewHolder2 })
        val first = list.findViewHolderForAdapterPosition(0)!!
        editTexts(first.itemView).single().setText("Sam Rivera")
        settle()
        // Scrolled to its end, the list shows the last question in the row the first one left.
        assertTrue(settleUntil { list.scrollBy(0, 40); list.findViewHolderForAdapterPosition(9) != null })
        val last = list.findViewHolderForAdapterPosition(9)!!
        assertTrue("rows ${list.childCount} of ${list.adapter!!.itemCount}, height ${list.height}", last === first)
        assertTrue(texts(last.itemView).toString(), texts(last.itemView).any { "Allergies" in it } && texts(last.itemView).none { "Student name" in it })
        assertEquals("", editTexts(last.itemView).single().text.toString())
        // Back at the top, the first question shows its answer as its text, not as a hint.
        assertTrue(settleUntil { list.scrollBy(0, -40); list.findViewHolderForAdapterPosition(0) != null })
        val input = editTexts(list.findViewHolderForAdapterPosition(0)!!.itemView).single()
        assertEquals("Sam Rivera", input.text.toString())
        assertTrue(input.hint.isNullOrEmpty())
    }

    @Test
    fun rowsReusedForLaterFileAndChoiceQuestionsShowTheLaterTitles() {
        // Five rounds of a file, a scale and a single choice question, in a form of their own.
        server.collection("forms").add(server.where("forms", "id" to "fm-4").single().deepCopy().apply {
            addProperty("id", "fm-9"); getAsJsonObject("attributes").apply { addProperty("name", "Five rounds"); addProperty("unique_id", "fm-9") }
        })
        (0 until 15).forEach { i ->
            server.collection("form_elements").add(server.where("form_elements", "id" to listOf("310", "408", "409")[i % 3]).single().deepCopy().apply {
                addProperty("id", "${900 + i}"); addProperty("form_id", "fm-9")
                getAsJsonObject("attributes").apply { addProperty("title", "Part ${'A' + i}"); addProperty("position", i + 1) }
            })
        }
        openListedForm("Five rounds")
        val list = view<RecyclerView>(R.id.recyclerView)
        assertTrue(settleUntil { list.findViewHolderForAdapterPosition(0) != null })
        val first = (0..2).mapNotNull { list.findViewHolderForAdapterPosition(it) }
        // Scrolled to its end, the list shows the last rounds in the rows that the first ones left, each with its own title.
        assertTrue(settleUntil { list.scrollBy(0, 40); list.findViewHolderForAdapterPosition(15) != null })
        assertTrue((9 until 15).any { list.findViewHolderForAdapterPosition(it) in first })
        (9 until 15).mapNotNull { list.findViewHolderForAdapterPosition(it) }.forEach { row ->
            val title = "Part ${'A' + row.bindingAdapterPosition}"
            assertTrue(texts(row.itemView).toString(), texts(row.itemView).any { title in it })
        }
    }
}
