package forms.ui

/** The attachments of the file question at [position] changed; its row is redrawn. */
data class AttachmentsChanged(val position: Int)

/** Scroll the form to a question: [pageIndex] is the question's row, [questionIndex] its number. */
data class PageNavigationCollector(val pageIndex: Int, val questionIndex: Int)

/** Validate (and show the errors of) the question with [questionId]. */
data class FormValidationCollector(val questionId: Int)
