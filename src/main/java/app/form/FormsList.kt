/*
 * Holds one page of Form items with page tokens and total counts.
 */
package app.form

data class FormsList(
    val forms: List<Form>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalPages: Int,
    val totalItems: Int
)
