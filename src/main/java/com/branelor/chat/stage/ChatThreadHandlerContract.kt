/*
 * Feeds a paged classwork list with one class's assignments. The factory builds a fresh
 * AssignmentsDataSource on every create(), taking the selected class id and the current filter at
 * that moment, and posts it so the screen can watch its load states and call retry or cancel. Each
 * source fetches numbered pages on an IO coroutine scope, maps the DTOs to AssignmentUI2 and hands
 * the reply's next page number to Paging.
 */
package com.branelor.chat.stage

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.assignment.AssignmentSubmissionUI
import app.assignment.AssignmentUI2
import app.assignment.SubmissionStatus
import app.attachment.AttachmentUI
import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.rooms.classes.RoomsClassesViewModel
import com.branelor.assignments.provider.repository.AssignmentsApi
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.classwork.ui.ClassworkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The classwork list's paged source of assignments of the selected class, filtered by the chosen
 * tab. Each new source (after an invalidate) is published in [sourceLiveData].
 */
class ChatThreadHandlerContract(
    private val api: AssignmentsApi,
    private val classesRepository: RoomsClassesViewModel
) : DataSource.Factory<Int, AssignmentUI2>() {

    val sourceLiveData = MutableLiveData<AssignmentsDataSource>()

    /** The tab's filter; changing it takes effect with the next source (invalidate). */
    var filter: ClassworkType = ClassworkType.FILTER_CREATED

    /** The current source, once one is created. */
    val dataSource: AssignmentsDataSource? get() = sourceLiveData.value

    override fun create(): DataSource<Int, AssignmentUI2> {
        // The class is read here, so a change of class only shows once the list is invalidated and
        // a new source is made.
        val classId = classesRepository.getSelectedClass().value.value.classId
        // postValue lets create() run on a Paging background thread; observers get the new source
        // on the main thread.
        return AssignmentsDataSource(api, classId, filter).also { sourceLiveData.postValue(it) }
    }
}

/**
 * Loads the pages of one class's assignments. networkState follows every page load, initialLoad
 * the first one; a failed load can be retried.
 */
class AssignmentsDataSource(
    private val api: AssignmentsApi,
    private val classId: String,
    private val filter: ClassworkType
) : PageKeyedDataSource<Int, AssignmentUI2>() {

    val networkState = MutableLiveData<ValueSource<Any>>()

    val initialLoad = MutableLiveData<ValueSource<Any>>()

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later pages can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The lambda that reruns the last failed load with its original params and callback; null
     * after any success.
     */
    private var retryAction: (() -> Unit)? = null

    @Volatile
    private var firstPageLoaded = false

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, AssignmentUI2>) {
        initialLoad.postValue(LoadingState(Any()))
        networkState.postValue(LoadingState(Any()))
        scope.launch {
            // The retry lambda calls loadInitial again, so a retry reposts both loading states
            // first.
            load(FIRST_PAGE, params.requestedLoadSize, { loadInitial(params, callback) }) { items, next ->
                firstPageLoaded = true
                // The previous key is null because pages are only loaded forward; the next key
                // comes from the reply's nextPage.
                callback.onResult(items, null, next)
                initialLoad.postValue(LocalizedSuccess(Any()))
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, AssignmentUI2>) {
        networkState.postValue(LoadingState(Any()))
        scope.launch {
            load(params.key, params.requestedLoadSize, { loadAfter(params, callback) }) { items, next ->
                callback.onResult(items, next)
            }
        }
    }

    /**
     * A no-op: the list never pages backwards from the first page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, AssignmentUI2>) = Unit

    /** Runs the last failed load again. */
    fun retry() {
        // Cleared before invoking, so a second retry() does nothing until the rerun fails again
        // and sets a new action.
        val action = retryAction
        retryAction = null
        action?.invoke()
    }

    /** Stops the loads in progress. */
    fun cancel() {
        // Cancelling is final: loads launched afterwards never run, so this source cannot load
        // again and a new one needs an invalidate.
        scope.cancel()
    }

    private suspend fun load(
        page: Int,
        size: Int,
        again: () -> Unit,
        onLoaded: (List<AssignmentUI2>, Int?) -> Unit
    ) {
        val response = try {
            api.fetchAssignments(classId, filter.filter, page, size)
        } catch (e: Exception) {
            // A thrown call is reported with code 0, and with an empty message when the exception
            // carries none.
            fail(again, e.message.orEmpty(), 0)
            return
        }
        val body = response.body()
        // A non-2xx reply or an empty body is reported with the HTTP code; for example a 404 posts
        // an error with code 404.
        if (!response.isSuccessful || body == null) {
            fail(again, response.message(), response.code())
            return
        }
        retryAction = null
        // A reply without assignments gives an empty page; a null nextPage tells Paging there are
        // no more pages.
        onLoaded(body.assignments.orEmpty().map { toAssignment(it) }, body.nextPage)
        networkState.postValue(LocalizedSuccess(Any()))
    }

    private fun fail(again: () -> Unit, message: String, code: Int) {
        retryAction = again
        val error = ErrorWithStringRes<Any>(Any(), message, code)
        networkState.postValue(error)
        if (!firstPageLoaded) initialLoad.postValue(error)
    }

    /**
     * Absent strings become empty; an unknown or missing submission status falls back to NONE
     * because valueOf throws; isTranslated is set whenever a translation object is present.
     */
    private fun toAssignment(dto: AssignmentDTO): AssignmentUI2 = AssignmentUI2(
        id = dto.id.orEmpty(),
        title = dto.title.orEmpty(),
        instructions = dto.instructions.orEmpty(),
        attachments = dto.attachments.orEmpty().map {
            AttachmentUI(
                id = it.id.orEmpty(),
                fileName = it.fileName.orEmpty(),
                url = it.url.orEmpty(),
                mimeType = it.mimeType.orEmpty(),
                fileSize = it.fileSize.orEmpty(),
                createdAt = it.createdAt.orEmpty()
            )
        },
        maxPoints = dto.maxPoints.orEmpty(),
        dueOn = parseDate(dto.dueAt),
        isOverdue = dto.isOverdue ?: false,
        submission = AssignmentSubmissionUI(
            grade = dto.submission?.grade.orEmpty(),
            status = runCatching { SubmissionStatus.valueOf(dto.submission?.status.orEmpty()) }
                .getOrDefault(SubmissionStatus.NONE),
            turnedInAt = parseDate(dto.submission?.turnedInAt)
        ),
        googleClassroomId = dto.googleClassroomId.orEmpty(),
        alternateLink = dto.alternateLink.orEmpty(),
        links = dto.links.orEmpty(),
        isTranslated = dto.translated != null
    )

    /** An ISO-8601 UTC text ("2024-03-05T14:07:00Z"); an absent or unreadable one gives the epoch. */
    private fun parseDate(text: String?): Calendar = Calendar.getInstance().apply {
        timeInMillis = 0L
        if (text.isNullOrEmpty()) return@apply
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        try {
            // take(19) keeps the yyyy-MM-ddTHH:mm:ss part and drops fractional seconds and a zone
            // suffix such as .123Z; a text the formatter cannot parse leaves the epoch.
            parser.parse(text.take(19))?.let { time = it }
        } catch (e: ParseException) {
            // Left at the epoch.
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
