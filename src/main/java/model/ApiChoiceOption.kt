package model

/** An option of a choice question as the forms API sends it (element choice). */
data class ApiChoiceOption(
    val formId: Int,
    val id: String,
    val title: String
) {
    /** The option's number on a scale (its title), or 0. */
    val value: String get() = title.toIntOrNull()?.toString() ?: "0"
}
