/*
 * Immutable value pairing a score line's id and text with a primary flag.
 */
package app.athletics

data class AthleticsScoreLine(
    val id: String,
    val isPrimary: Boolean,
    val text: String
)
