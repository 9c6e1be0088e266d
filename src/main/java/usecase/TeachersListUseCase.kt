/*
 * Reads the selected class id from the current-class use case and asks the repository for that
 * class's teachers. It then turns the status result into a flags3 holder.
 */
package usecase

import app.core.status.Success
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import classinfo.data.ClassInfoRepository
import classmodel.Teacher
import currentclass.CurrentClassUseCase

/** Loads the teachers of the selected class: flags3 Success with the list, else EmptyResult. */
class TeachersListUseCase(
    private val repository: ClassInfoRepository,
    private val currentClassUseCase: CurrentClassUseCase
) {
    suspend fun fetchAndWrap(): FeatureFlagHolder {
        // The selected class is read at call time, so a class switch between calls is picked up.
        val classId = currentClassUseCase().selectedClass.value.value.classId
        val result = repository.getTeachers(classId)
        // The suppression covers the cast to List<Teacher>, which erasure cannot check at runtime.
        @Suppress("UNCHECKED_CAST")
        return if (result is Success<*>) app.flags3.Success(result.value as List<Teacher>) else EmptyResult()
    }
}
