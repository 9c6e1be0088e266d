/*
 * Nine required fields with no defaults; ElementAttributes supplies its own zero, empty and false
 * instance.
 */
package app.form

data class ElementConfig(
    val characterNoLimit: Int,
    val dateTimeType: String,
    val description: String,
    val dropdown: Boolean,
    val leftLabel: String,
    val questionQuantity: Int,
    val requiredAnswer: Boolean,
    val rightLabel: String,
    val upperBound: Int
)
