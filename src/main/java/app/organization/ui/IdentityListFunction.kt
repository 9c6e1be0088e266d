/*
 * Returns the list it is given as the same object, with no copy; IDENTITY is a shared instance.
 */
package app.organization.ui

import app.school.model.PageLoadState

/**
 * Returns the given list unchanged.
 */
class IdentityListFunction : (List<PageLoadState>) -> List<PageLoadState> {
    companion object {
        val IDENTITY = IdentityListFunction()
    }

    override fun invoke(schools: List<PageLoadState>) = schools
}
