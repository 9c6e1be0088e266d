/*
 * Pairs a list of id/type ElementData references with a Links2 value.
 */
package app.form

data class ElementChoices(
    val data: List<ElementData>,
    val links: Links2
)
