package app.school.setup

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.school.CurrentSchoolUseCase
import kotlinx.coroutines.flow.first
import school.DefaultSchoolIdUseCase

/**
 * Makes the user's default school the current one. With no default stored yet, the current
 * school (the first one known) becomes the default. An empty result while no school is known.
 */
class InitDefaultSchoolUseCase(
    private val defaultSchoolIdUseCase: DefaultSchoolIdUseCase,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
) {
    suspend fun initDefaultSchool(): FeatureFlagHolder {
        val defaultId = defaultSchoolIdUseCase().first()
        if (defaultId != 0L) {
            currentSchoolUseCase.setCurrentSchool(defaultId)
            return Success(defaultId)
        }
        val current = currentSchoolUseCase().first() ?: return EmptyResult()
        defaultSchoolIdUseCase.setDefaultSchoolId(current.state)
        currentSchoolUseCase.setCurrentSchool(current.state)
        return Success(current.state)
    }
}
