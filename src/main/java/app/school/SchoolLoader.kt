/*
 * Runs three school setup steps in order: fetch schools, initialise them, then initialise the
 * default school. It returns EmptyResult as soon as any step's result is not a Success. Only when
 * all three succeed does it refresh the current school and return Success(Unit).
 */
package app.school

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.school.setup.InitDefaultSchoolUseCase
import app.school.setup.InitSchoolsUseCase
import data.SchoolsUseCase

class SchoolLoader(
    private val schoolsUseCase: SchoolsUseCase,
    private val initSchoolsUseCase: InitSchoolsUseCase,
    private val initDefaultSchoolUseCase: InitDefaultSchoolUseCase,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
) {
    suspend fun load(): FeatureFlagHolder {
        if (schoolsUseCase.fetchSchools() !is Success<*>)
            return EmptyResult()

        if (initSchoolsUseCase.initSchools() !is Success<*>)
            return EmptyResult()

        if (initDefaultSchoolUseCase.initDefaultSchool() !is Success<*>)
            return EmptyResult()

        // Reached only after all three steps returned Success.
        currentSchoolUseCase.refresh()

        return Success(Unit)
    }

    /** Runs [load]; the main screen's view model calls the loader this way. */
    suspend operator fun invoke(): FeatureFlagHolder = load()
}
