/*
 * Pairs a formID with FormData entries; included may be null, unlike data.
 */
package app.form

data class FormElement(
    val formID: String,
    val data: List<FormData>,
    val included: List<IncludedElement>?
)
