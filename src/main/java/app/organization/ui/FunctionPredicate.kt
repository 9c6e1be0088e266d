package app.organization.ui

import app.school.model.PageLoadState
import java.util.function.Predicate

/**
 * Adapts a Kotlin function to a [java.util.function.Predicate].
 */
class FunctionPredicate(private val function: (List<PageLoadState>?) -> Boolean) :
    Predicate<List<PageLoadState>?> {
    /**
     * A null list is passed straight to the wrapped function.
     */
    override fun test(schools: List<PageLoadState>?) = function(schools)
}
