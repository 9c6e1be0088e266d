/*
 * Holds an id, type and IncludedAttributes, all required and non-null.
 */
package app.form

data class IncludedElement(
    val id: String,
    val type: String,
    val attributes: IncludedAttributes
)
