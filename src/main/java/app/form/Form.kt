/*
 * Holds a form's id, responseStatus and seenAt strings alongside its ElementAttributes.
 */
package app.form

data class Form(
    val id: String,
    val responseStatus: String,
    val attributes: ElementAttributes,
    val seenAt: String
)
