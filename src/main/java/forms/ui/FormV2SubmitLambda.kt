/*
 * Builds a submission from the form's answered questions and sends it. Each question with a value
 * is converted to its matching Api question type, and the converted questions are wrapped in body,
 * request and submission objects stamped with viewedAt. A failed result publishes
 * OneShotValue(true). A successful result publishes OneShotValue(false) and then resets the view
 * model state.
 */
package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import app.core.status.isSuccess
import app.flags.OneShotValue
import mappers.EventMapper
import questions.AttachmentQuestion
import questions.CheckboxQuestionUI
import questions.ConsentQuestion
import questions.DateTimeQuestion
import questions.EmailQuestion
import questions.FormModel
import questions.FormQuestion
import questions.FormValidator
import questions.ListQuestionUI
import questions.NumberQuestion
import questions.ReadOnlyQuestion
import questions.TextQuestion
import submission.ApiAttachmentItem
import submission.ApiAttachmentQuestion
import submission.ApiDateTimeQuestion
import submission.ApiFormBody
import submission.ApiFormRequest
import submission.ApiFormSubmission
import submission.ApiLabeledTextQuestion
import submission.ApiLongTextQuestion
import submission.ApiMultiChoiceQuestion
import submission.ApiNumberQuestion
import submission.ApiQuestion
import submission.ApiReadOnlyQuestion
import submission.ApiShortTextQuestion
import submission.ApiSingleChoiceQuestion
import submission.ApiTextQuestion
import utils.StringUtils

/** Submits the answered questions of the form and reports whether submitting failed. */
suspend fun FormV2DetailsViewModel.submitFormLambda(formId: String?) {
    val originalElements = elements.value
    val filteredElements = ArrayList<FormQuestion>()
    for (element in originalElements) {
        // Hidden elements pass this first filter even without a value, but the hasValue filter
        // below removes them again.
        val shouldInclude = element.hasValue() || element.hidden
        if (shouldInclude) {
            filteredElements.add(element)
        }
    }

    // A form with no uniqueId is submitted with an empty one.
    val formUniqueId = form?.uniqueId ?: ""
    val submittedAt = viewedAt

    // Inline filter for questions with value
    val questionsWithValue = filteredElements.filter { it.hasValue() }

    val apiQuestions = questionsWithValue.map { question ->
        val result: ApiQuestion = when (question) {
            is EmailQuestion ->
                ApiLongTextQuestion(question.id, question.text)

            is ReadOnlyQuestion ->
                ApiReadOnlyQuestion(question.id)

            is CheckboxQuestionUI -> {
                // Only the values of the selection map are mapped into the chosen options.
                val selectionValues = question.selection().values
                val selectedOptions = EventMapper.mapSelection(selectionValues)
                ApiMultiChoiceQuestion(question.id, selectedOptions)
            }

            is NumberQuestion -> {
                val numberInt = StringUtils.parseIntOrZero(question.numberValue())
                ApiNumberQuestion(question.id, numberInt)
            }

            is ListQuestionUI -> {
                // Unselected options are dropped before mapping, so an empty selection sends an
                // empty option list.
                val selectedOptions = question.options.filter { it.selected }
                val mapped = EventMapper.mapSelection(selectedOptions)
                ApiMultiChoiceQuestion(question.id, mapped)
            }

            is FormValidator -> {
                // The selected id is matched as text against choice codes; when nothing matches,
                // an empty string is sent.
                val selectedId = question.selectedId.toString()
                val selectedChoice = question.choices.firstOrNull { it.code == selectedId }
                val label = selectedChoice?.code ?: ""
                ApiSingleChoiceQuestion(question.id, label)
            }

            is FormModel ->
                ApiShortTextQuestion(question.id, question.text)

            is TextQuestion ->
                ApiTextQuestion(question.id, question.answer)

            is DateTimeQuestion -> {
                val kind = question.kind
                // Example: kind "date" sends only the date; kind "time" sends the time, a space
                // and the time zone; any other kind sends date, time and time zone joined by
                // spaces.
                val dateTime = when {
                    kind == "date" ->
                        question.date
                    kind == "time" ->
                        question.time + " " + DateTimeQuestion.timeZone()
                    else ->
                        question.date + " " + question.time + " " + DateTimeQuestion.timeZone()
                }
                ApiDateTimeQuestion(question.id, dateTime)
            }

            is ConsentQuestion ->
                ApiLabeledTextQuestion(question.id, question.text, question.acceptedAt)

            is AttachmentQuestion ->
                ApiAttachmentQuestion(
                    attachments = question.attachments.map { attachment ->
                        ApiAttachmentItem(
                            id = attachment.id,
                            fileName = attachment.fileName,
                            url = attachment.url,
                            mimeType = attachment.mimeType,
                            fileSize = attachment.fileSize.toLongOrNull() ?: 0L,
                            createdAt = attachment.createdAt,
                            isFlagged = attachment.isFlagged
                        )
                    },
                    id = question.id
                )
        }
        result
    }

    val apiFormBody = ApiFormBody(apiQuestions)
    val apiFormRequest = ApiFormRequest(apiFormBody)
    val apiFormSubmission = ApiFormSubmission(apiFormRequest, submittedAt)

    // A missing formId is sent as an empty string.
    val result = submitFormUseCase.submitForm(
        formUniqueId,
        formId ?: "",
        apiFormSubmission
    )

    val isSuccess = result.isSuccess()
    if (!isSuccess) {
        // The error flag is wrapped in OneShotValue, and the state is kept on failure so the
        // answers are still there for another try.
        mutableErrorMessage.value = OneShotValue(true)
        return
    }

    mutableErrorMessage.value = OneShotValue(false)
    // The state is reset only after the success flag has been published.
    resetState()
}
