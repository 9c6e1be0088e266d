/*
 * Loads the history of one submission for the history screen. On construction it rebuilds the
 * navigation arguments from SavedStateHandle and fails at once if either argument is missing or
 * null. It then publishes the submission and due date to LiveData and fetches the history on the
 * IO dispatcher. Each history entry is mapped into a row of the StateFlow that the fragment
 * collects.
 */
package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assignment.model.SubmissionHistoryUI
import app.assignment.ui.SubmissionHistoryFragmentArgs
import app.classwork.ui.AssignmentSubmissionMapper
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecase.GetSubmissionHistoryUseCase
import java.io.Serializable

@HiltViewModel
class SubmissionHistoryViewModel @Inject constructor(
    val getSubmissionHistoryUseCase: GetSubmissionHistoryUseCase,
    private val assignmentSubmissionMapper: AssignmentSubmissionMapper,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {


    /**
     * The flow starts as an empty list, so collectors see no rows until the load finishes. The
     * value can be set from the IO thread because StateFlow updates are thread-safe.
     */
    internal val _submissions = MutableStateFlow<List<SubmissionHistoryUI>>(listOf())
    val submissionsFlow: StateFlow<List<SubmissionHistoryUI>> = _submissions

    val submissionLiveData = MutableLiveData<SubmissionUI>()

    val dueDateLiveData = MutableLiveData<String>()

    private val currentOpenedAssignment = MutableLiveData(AssignmentUI())

    // Reads the navigation arguments "submission" and "assignmentDueDate" from the saved state
    internal val submissionArgs: SubmissionHistoryFragmentArgs = run {
        if (!savedStateHandle.contains("submission")) {
            throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
        }
        // This check runs at runtime and throws only when SubmissionUI implements neither
        // Parcelable nor Serializable.
        if (!Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) &&
            !Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)
        ) {
            throw UnsupportedOperationException(
                SubmissionUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val submission = savedStateHandle.get<SubmissionUI>("submission")
            ?: throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("assignmentDueDate")) {
            throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
        }
        val assignmentDueDate = savedStateHandle.get<String>("assignmentDueDate")
            ?: throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value")
        SubmissionHistoryFragmentArgs(submission, assignmentDueDate)
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so
     * submissionArgs is already built here. Moving this block above submissionArgs would make it
     * read a null value.
     */
    init {
        submissionLiveData.value = submissionArgs.submission
        dueDateLiveData.value = submissionArgs.assignmentDueDate
        viewModelScope.launch(Dispatchers.IO) {
            // If the use case throws, the coroutine fails and _submissions keeps its empty
            // starting list.
            val history = getSubmissionHistoryUseCase(submissionArgs.submission.id)
            _submissions.value = history.map { assignmentSubmissionMapper.map(it) }
        }
    }

    /** The history rows, as the history screen collects them. */
    val submissionsState: StateFlow<List<SubmissionHistoryUI>> get() = submissionsFlow

    /** The mapper the history rows are built with. */
    val submissionMapper: AssignmentSubmissionMapper get() = assignmentSubmissionMapper
}
