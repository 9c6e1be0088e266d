/*
 * Makes the given school the current one by its id; no favourite flag is changed.
 */
package app.organization.ui

import app.school.model.PageLoadState
import com.branelor.media.organization.ui.SchoolsMenuViewModel

suspend fun SchoolsMenuViewModel.toggleFavorite(
    school: PageLoadState
) {
    currentSchoolUseCase.setCurrentSchool(school.id)
}
