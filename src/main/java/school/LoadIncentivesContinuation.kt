package school

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.school.CurrentSchoolUseCase
import forms.ui.SchoolBrandingUiModel
import kotlinx.coroutines.flow.first

/**
 * The current school's branding, for a form without a brand of its own: app.flags3.Success with a
 * forms.ui.SchoolBrandingUiModel, else an EmptyResult while no school is known.
 */
class LoadIncentivesContinuation(private val currentSchoolUseCase: CurrentSchoolUseCase) {

    suspend operator fun invoke(): FeatureFlagHolder {
        val school = currentSchoolUseCase().first() ?: return EmptyResult()
        return Success(SchoolBrandingUiModel(logoUrl = school.avatarUrl.orEmpty(), name = school.name))
    }
}
