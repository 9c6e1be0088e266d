package app.filters

import java.io.Serializable

/**
 * The option picked in a filter sheet, handed back to the screen that opened it.
 */
data class FilterSelection(
    val id: Long,
    val name: String = ""
) : Serializable
