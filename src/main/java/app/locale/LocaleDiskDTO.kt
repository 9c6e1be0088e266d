/*
 * Holds a locale name and code as a data class with value equality.
 */
package app.locale

data class LocaleDiskDTO(
    val name: String,
    val code: String
)
