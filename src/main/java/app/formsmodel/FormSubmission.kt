package app.formsmodel

/** A submitted form as the submit and reset steps pass it on: which form, its title, when and what. */
data class FormSubmission(
    val id: String,
    val title: String,
    val startDate: String,
    val description: String
)
