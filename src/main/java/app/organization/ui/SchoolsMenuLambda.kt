/*
 * Acts as one function object whose work depends on functionType. Type 0 returns the schools
 * LiveData mapped through the identity function. Any other type writes its argument into
 * schoolsMediator and returns Unit.
 */
package app.organization.ui

import androidx.lifecycle.map
import app.school.model.PageLoadState
import com.branelor.media.organization.ui.SchoolsMenuViewModel

class SchoolsMenuLambda(
    private val model: SchoolsMenuViewModel,
    private val functionType: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (functionType) {
            0 -> model.schools.map(IdentityListFunction.IDENTITY)
            else -> {
                // The runtime check covers only List; the element type is not checked.
                @Suppress("UNCHECKED_CAST")
                model.schoolsMediator.value = p1 as List<PageLoadState>
                Unit
            }
        }
    }
}
