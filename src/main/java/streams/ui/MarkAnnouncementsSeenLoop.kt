/*
 * Runs until the scope is cancelled, and every three seconds flushes the view model's pending
 * announcements. Their IDs and the selected class ID go into a one-time WorkManager job that marks
 * them as seen. It then signals postsSeen and empties the pending list, so each batch is enqueued
 * once.
 */
package streams.ui

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf

import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker

import hh.SelectedClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.markAnnouncementsSeenLoop(viewModel: StreamsViewModel) {
    while (isActive) {
        // The delay comes before the check, so the first flush happens at least three seconds
        // after start, and cancellation can interrupt the wait.
        delay(3000L)
        if (viewModel.pendingAnnouncements.isNotEmpty()) {
            val announcements =
                viewModel
                    .pendingAnnouncements
                    .map { it.announcement.id() }
                    .toTypedArray()

            // The cast throws if the selected class value is not a SelectedClass at flush time.
            val classId =
                (viewModel.classesRepository.selectedClass.value.value as SelectedClass).id

            val inputData =
                workDataOf(
                    "announcementIds" to announcements,
                    "classId" to classId,
                )

            val workRequest =
                OneTimeWorkRequestBuilder<MarkAnnouncementsAsSeenWorker>()
                    .setInputData(inputData)
                    .build()

            viewModel.workManager.enqueue(workRequest)
            viewModel.postsSeen.value = Unit

            // Clearing after enqueueing stops the same IDs from being sent again on the next tick.
            viewModel.pendingAnnouncements.clear()
        }
    }
}
