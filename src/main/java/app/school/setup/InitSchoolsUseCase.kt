package app.school.setup

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.model.School
import app.school.CurrentSchoolUseCase
import app.school.model.PageLoadState
import data.SchoolsUseCase

/**
 * Hands the stored schools of the district to the current-school choice, so that the menus know
 * them. Success once handed over; an empty result when no schools are stored.
 */
class InitSchoolsUseCase(
    private val schoolsUseCase: SchoolsUseCase,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
) {
    suspend fun initSchools(): FeatureFlagHolder {
        val stored = (schoolsUseCase.getSchools() as? Success<*>)?.result as? List<*> ?: return EmptyResult()
        currentSchoolUseCase.updateSchools(
            stored.filterIsInstance<PageLoadState>()
                .map { School(id = it.id, name = it.name, alias = it.alias, avatarUrl = it.avatarUrl, pages = it.pages) }
        )
        return Success(Unit)
    }
}
