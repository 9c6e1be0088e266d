/*
 * Fetches the info of the currently selected class and turns the repository's status into a flags3
 * holder.
 */
package usecase

import app.core.status.Success
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import classinfo.data.ClassInfoRepository
import currentclass.CurrentClassUseCase

/** Loads the info of the selected class: flags3 Success with the ClassInfoDomain, else EmptyResult. */
class ClassInfoUseCase(
    private val repository: ClassInfoRepository,
    private val currentClassUseCase: CurrentClassUseCase
) {
    suspend fun fetchStreamInfo(): FeatureFlagHolder {
        val selected = currentClassUseCase().selectedClass.value.value
        // Stores the selected class in the repository's state before its info is fetched.
        repository.classState.value = app.state.StateHolder(selected)
        val classId = selected.classId
        val result = repository.getClassInfo(classId)
        // Any result that is not a Success, such as a Failure, becomes EmptyResult and drops its
        // error.
        return if (result is Success<*>) app.flags3.Success(result.value) else EmptyResult()
    }
}
