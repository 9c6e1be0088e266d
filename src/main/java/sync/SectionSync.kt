package sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import response.ResponseSuccess
import app.school.CurrentSectionUseCase
import app.flags3.EmptyResult
import app.flags3.Success
import app.support.TaggedHolder

class SectionSync(
    private val repository: TaggedHolder,

    private val currentSectionUseCase: CurrentSectionUseCase,
    private val scope: CoroutineScope
) {
    suspend fun fetchSection(classId: String?, sectionId: String?, fetchInfo: Boolean): Any {
        val result = if (fetchInfo) {
            repository.payload.getClassSection(classId, sectionId)
        } else {
            // Without fetchInfo, classId is unused and the current section is used instead.
            // This suspends until the current section emits its first non-null value.
            // Shared in a child of [scope] that ends with this request, so no sharing outlives it.
            val scope = CoroutineScope(this.scope.coroutineContext + Job(this.scope.coroutineContext[Job]))
            try {
                val currentSection = currentSectionUseCase().filterNotNull().stateIn(scope)
                repository.payload.getSectionDetails(
                    currentSection.value.toLong(),
                    sectionId
                )
            } finally {
                scope.cancel()
            }
        }

        if (result.isFailure) {
            return EmptyResult()
        }

        // Every result that is not a failure is taken to be a ResponseSuccess.
        return Success((result as ResponseSuccess<*>).data)
    }
}
