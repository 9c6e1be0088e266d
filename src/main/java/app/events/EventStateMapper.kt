/*
 * Wraps a nullable filter selection in a list: one element when present, otherwise empty.
 */
package app.events

import app.filters.FilterSelection

object EventStateMapper : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val selection = p1 as FilterSelection?
        if (selection != null) return listOf(selection)
        else return emptyList<FilterSelection>()
    }
}
