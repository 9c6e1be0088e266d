/*
 * All four fields are nullable, so any of them can be absent.
 */
package app.form

data class FormData(
    val id: String?,
    val type: String?,
    val elementAttr: ElementAttributes?,
    val relationships: Relationships?
)
