/*
 * Holds an id and type string pair, both required, without defaults.
 */
package app.form

data class ElementData(
    val id: String,
    val type: String
)
