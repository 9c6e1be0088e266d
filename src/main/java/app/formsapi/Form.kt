package app.formsapi

/** A form as the submit step reads it: its id, title, dates and description. */
data class Form(
    val id: String,
    val title: String,
    val dates: Dates,
    val description: String
) {
    data class Dates(val startDate: String)
}
