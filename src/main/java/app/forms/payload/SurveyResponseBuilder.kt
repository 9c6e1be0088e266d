/*
 * Turns a submitted form into a multipart request body by walking the form's elements in order and
 * appending form-data parts for each answer. buildBody puts a fresh builder in responses and
 * dispatches each element by its question type. The helpers addTextAnswer and addChoiceAnswer
 * append to that same builder, so they work only after buildBody has set it. The keys carry no
 * per-answer index, so each answer's parts are written back to back with the element id first, and
 * the viewed-at part is added once at the end.
 */
package app.forms.payload

import forms.ApiAttachmentQuestion
import forms.ApiDateTimeQuestion
import forms.ApiFormSubmission
import forms.ApiLabeledTextQuestion
import forms.ApiLongTextQuestion
import forms.ApiMultiChoiceQuestion
import forms.ApiNumberQuestion
import forms.ApiReadOnlyQuestion
import forms.ApiShortTextQuestion
import forms.ApiSingleChoiceQuestion
import forms.ApiTextQuestion
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

private const val ELEMENT_ID_BODY_KEY = "data[attributes][answers][][element_id]"
private const val ELEMENT_CHOICE_ID_BODY_KEY = "data[attributes][answers][][element_choice_id]"
private const val ANSWER_TEXT_BODY_KEY = "data[attributes][answers][][answer_text]"
private const val ACCEPTED_AT_BODY_KEY = "data[attributes][answers][][accepted_at]"
private const val FILES_BODY_KEY = "data[attributes][answers][][files][]"
private const val VIEWED_AT_BODY_KEY = "data[attributes][viewed_at]"

class SurveyResponseBuilder {

    /**
     * Replaced by every buildBody call; reading it, or calling either helper, before the first
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var responses: MultipartBody.Builder

    fun buildBody(body: ApiFormSubmission): MultipartBody {
        responses = MultipartBody.Builder()
        body.form.details.elements.forEach {
            when (it) {
                is ApiTextQuestion -> addTextAnswer(it.id, it.answer)

                is ApiShortTextQuestion -> addTextAnswer(it.id, it.answer)

                is ApiLongTextQuestion -> addTextAnswer(it.id, it.answer)

                is ApiDateTimeQuestion -> addTextAnswer(it.id, it.answer)

                is ApiSingleChoiceQuestion -> addChoiceAnswer(it.id, it.choiceId)

                is ApiNumberQuestion -> addChoiceAnswer(it.id, it.value.toString())

                is ApiLabeledTextQuestion -> {
                    responses.addFormDataPart(ELEMENT_ID_BODY_KEY, it.id.toString())
                    responses.addFormDataPart(ANSWER_TEXT_BODY_KEY, it.answer)
                    responses.addFormDataPart(ACCEPTED_AT_BODY_KEY, it.acceptedAt)
                }

                is ApiReadOnlyQuestion -> addTextAnswer(it.id, "")

                is ApiMultiChoiceQuestion -> it.selection.choices.forEach { choice ->
                    responses.addFormDataPart(ELEMENT_ID_BODY_KEY, it.id.toString())
                    // Each selected choice repeats the element id before its choice id, so choices
                    // 3 and 5 on element 7 give four parts: 7, 3, 7, 5. An empty selection adds no
                    // parts.
                    responses.addFormDataPart(ELEMENT_CHOICE_ID_BODY_KEY, choice.id.toString())
                }

                is ApiAttachmentQuestion -> {
                    // The element id is written once, followed by one file part per attachment; an
                    // attachment question with no files sends only its id.
                    responses.addFormDataPart(ELEMENT_ID_BODY_KEY, it.id.toString())
                    it.files.forEach { attachment ->
                        val file = File("${attachment.directory}/${attachment.name}")
                        // The part's filename is the last segment of the directory/name path, and
                        // OkHttp reads the file's bytes only when the body is written. A MIME type
                        // that fails to parse yields a body with no content type.
                        responses.addPart(
                            MultipartBody.Part.createFormData(
                                FILES_BODY_KEY,
                                file.name,
                                file.asRequestBody(attachment.mimeType.toMediaTypeOrNull())
                            )
                        )
                    }
                }
            }
        }
        responses.addFormDataPart(VIEWED_AT_BODY_KEY, body.viewedAt)
        return responses.build()
    }

    fun addChoiceAnswer(id: Int, choiceId: String) {
        responses.addFormDataPart(ELEMENT_ID_BODY_KEY, id.toString())
        responses.addFormDataPart(ELEMENT_CHOICE_ID_BODY_KEY, choiceId)
    }

    fun addTextAnswer(id: Int, text: String) {
        responses.addFormDataPart(ELEMENT_ID_BODY_KEY, id.toString())
        responses.addFormDataPart(ANSWER_TEXT_BODY_KEY, text)
    }
}
