/*
 * Fetches class data through repository.payload and maps each failure to EmptyResult and each
 * success to Success wrapping its data. With fetchInfo set, it first refreshes the selected
 * class's info and then loads details by id. Without it, it waits for the current school and
 * section and loads either all classes or one class.
 */
package sync

import app.rooms.classes.RoomsClassesViewModel
import extensions.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import response.ResponseSuccess
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase
import app.flags3.EmptyResult
import app.flags3.Success
import app.support.TaggedHolder

class ClassesSync(
    private val repository: TaggedHolder,
    private val classesRepository: RoomsClassesViewModel,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val scope: CoroutineScope
) {
    suspend fun syncClasses(sectionId: String?, fetchInfo: Boolean): Any {
        // The id of the currently selected class serves as the fallback lookup id below.
        val schoolId = classesRepository.selectedClassHolder.value.data.classId

        val result = if (fetchInfo) {
            val fetchClassResult = classesRepository.fetchClassInfo(schoolId)

            // A failed info refresh ends the call before any details are requested.
            if (fetchClassResult.isFailure) {
                return EmptyResult()
            }

            repository.payload.getClassDetails((sectionId ?: schoolId))
        } else {
            // A section's documents wait for the current school and section (the suspending
            // stateIn waits for the first non-null value); a class's materials need neither.
            // Shared in a child of [scope] that ends with this request, so no sharing outlives it.
            val scope = CoroutineScope(this.scope.coroutineContext + Job(this.scope.coroutineContext[Job]))
            try {
                // stateIn suspends until the first non-null value arrives, so value is set when it
                // is read below.
                val currentSchool = currentSchoolUseCase().filterNotNull().stateIn(scope)
                val currentSection = currentSectionUseCase().filterNotNull().stateIn(scope)
                if (sectionId == null) {
                    repository.payload.getClasses(
                        currentSchool.value,
                        currentSection.value
                    )
                } else {
                    repository.payload.getClassById(
                        currentSchool.value,
                        currentSection.value,
                        sectionId.toLong().orZero()
                    )
                }
            } finally {
                // Cancelling here stops the sharing coroutines that stateIn started, on success
                // and on exceptions alike.
                scope.cancel()
            }
        }

        if (result.isFailure) {
            return EmptyResult()
        }

        // Any result that is not a failure is assumed to be a ResponseSuccess. Any other type
        // would throw on this cast.
        return Success((result as ResponseSuccess<*>).data)
    }
}
