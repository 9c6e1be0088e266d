/*
 * Fetches the announcement's stream state and acts only when it is a StreamResult. It first
 * refreshes the detail state on the main dispatcher, then enqueues a one-time
 * MarkAnnouncementsAsSeenWorker with the announcement id and the stream's class id. Any other
 * result does nothing.
 */
package app.announcements.detail

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.continuations.result.StreamResult
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MarkAnnouncementSeenCoroutine(
    private val viewModel: AnnouncementDetailViewModel,
    private val announcementId: String
) {

    suspend operator fun invoke(): Unit = viewModel.run {
        (announcementDetailsUseCase.fetchStreamState(announcementId) as? StreamResult)?.let {
            // RefreshAnnouncementCoroutine writes state with setValue, so it runs on Main to keep
            // that write on the main thread.
            withContext(Dispatchers.Main) {
                RefreshAnnouncementCoroutine(this@run, it).invoke()
            }
            // Enqueued only after the refresh returns, with the id sent as a one-element string
            // array.
            workManager.enqueue(
                OneTimeWorkRequestBuilder<MarkAnnouncementsAsSeenWorker>()
                    .setInputData(workDataOf(Pair("announcementIds", listOf(announcementId).toTypedArray()), Pair("classId", it.stream.classId)))
                    .build()
            )
        }
    }
}
