/*
 * A data class holding one private string that may be omitted when constructing it.
 */
package app.storage

data class EventMeta(
    private val fake : String = ""
)
