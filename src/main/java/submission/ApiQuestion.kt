package submission

/**
 * One answer of a form submission, by question kind. SurveyResponseBuilder turns each into the
 * multipart parts of POST /api/v1/forms/{formId}/responses; [id] is the question (element) id.
 */
sealed class ApiQuestion {
    abstract val id: Int
}

data class ApiTextQuestion(override val id: Int, val answer: String) : ApiQuestion()

data class ApiShortTextQuestion(override val id: Int, val answer: String) : ApiQuestion()

data class ApiLongTextQuestion(override val id: Int, val answer: String) : ApiQuestion()

/** [answer] is the date, the time with its zone, or both, as the question asks. */
data class ApiDateTimeQuestion(override val id: Int, val answer: String) : ApiQuestion()

/** [choiceId] is the id of the chosen option (element choice). */
data class ApiSingleChoiceQuestion(override val id: Int, val choiceId: String) : ApiQuestion()

data class ApiNumberQuestion(override val id: Int, val value: Int) : ApiQuestion()

/** A consent (e-signature) answer: the signer's text and when they accepted. */
data class ApiLabeledTextQuestion(override val id: Int, val answer: String, val acceptedAt: String) : ApiQuestion()

data class ApiReadOnlyQuestion(override val id: Int) : ApiQuestion()

data class ApiMultiChoiceQuestion(override val id: Int, val selection: ApiSelection) : ApiQuestion()

/** The options picked in a multiple choice question. */
data class ApiSelection(val choices: List<ApiChoice>)

data class ApiChoice(val id: Int)

/**
 * A file upload answer: [attachments] the files as the form shows them; [files] the local files to
 * upload, by default those attachments (each one's url is the folder the device keeps it in).
 */
data class ApiAttachmentQuestion(
    val attachments: List<ApiAttachmentItem> = emptyList(),
    override val id: Int,
    val files: List<ApiAttachmentFile> = attachments.map { ApiAttachmentFile(it.url, it.fileName, it.mimeType) }
) : ApiQuestion()

data class ApiAttachmentItem(
    val id: String,
    val fileName: String,
    val url: String,
    val mimeType: String,
    val fileSize: Long,
    val createdAt: String,
    val isFlagged: Boolean
)

/** A local file to upload: [directory]/[name], sent with [mimeType]. */
data class ApiAttachmentFile(
    val directory: String,
    val name: String,
    val mimeType: String
)
