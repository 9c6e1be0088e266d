/*
 * Fetches the class info and the teacher list, picks one of four outcomes from the pair of results
 * and writes the title, teachers, refresh and loading values into the view model. Every branch
 * clears the refresh flag, and only the branch where both results are pending turns loading on.
 */
package classinfo

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.flags3.EmptyResult
import app.flags3.Success

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel

import resultutil.isPending

class ClassInfoLoader(private val viewModel: ClassInfoViewModel) {

    /**
     * Both fetches finish one after the other before any state is set, so each call updates the UI
     * only once.
     */
    suspend operator fun invoke() {
        val classInfoResult = viewModel.classInfoUseCase.fetchStreamInfo()
        val teacherListResult = viewModel.teachersListUseCase.fetchAndWrap()

        // When both results are pending, the loading indicator shows and the title and teachers
        // keep their earlier values.
        if (teacherListResult.isPending && classInfoResult.isPending) {
            viewModel.refreshState.value = false
            viewModel.isLoadingState.value = true
            return
        }

        // When class info is pending but the teachers have arrived, the mapper gets a null class,
        // so only teacher data feeds the state.
        if (classInfoResult.isPending && teacherListResult is Success<*>) {
            val uiState = viewModel.mapper.toUiState(
                null,
                teacherListResult.result
            )
            viewModel.titleState.value = uiState.title
            viewModel.teachersState.value = uiState.teachers
            viewModel.refreshState.value = false
            viewModel.isLoadingState.value = false
            return
        }

        // When class info has arrived but the teacher list is empty, the mapper gets null
        // teachers.
        if (classInfoResult is Success<*> && teacherListResult is EmptyResult) {
            val uiState = viewModel.mapper.toUiState(
                classInfoResult.result,
                null
            )
            viewModel.titleState.value = uiState.title
            viewModel.teachersState.value = uiState.teachers
            viewModel.refreshState.value = false
            viewModel.isLoadingState.value = false
            return
        }

        // Any other pair of results is handled as two successes.
        val uiState = viewModel.mapper.toUiState(
            (classInfoResult as Success<*>).result,
            (teacherListResult as Success<*>).result
        )

        // The subtitle is preferred as the title. For example, an empty subtitle with the title
        // "Math" shows "Math".
        viewModel.titleState.value = uiState.subtitle.ifEmpty { uiState.title }
        viewModel.teachersState.value = uiState.teachers
        viewModel.refreshState.value = false
        viewModel.isLoadingState.value = false
    }

    /** Runs the load in [scope] on [dispatcher] without waiting for it. */
    fun launchIn(scope: CoroutineScope, dispatcher: CoroutineContext): Job =
        // The loader sets LiveData values, which only the main thread may do.
        scope.launch(dispatcher) { withContext(Dispatchers.Main.immediate) { invoke() } }
}
