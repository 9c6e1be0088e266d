/*
 * Background job that marks announcements as seen. It reads a class id and an array of
 * announcement ids from its input data and hands them to the use case on the injected dispatcher.
 * It reports success when the call returns and failure when it throws, with no retry.
 */
package com.branelor.rooms.streams.ui.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecases.MarkAnnouncementsAsSeenForTheFirstTimeUseCase

class MarkAnnouncementsAsSeenWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val useCase: MarkAnnouncementsAsSeenForTheFirstTimeUseCase,
    private val dispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(dispatcher) {
        runCatching {
            // Missing input keys do not fail the job: the class id becomes an empty string and the
            // id list an empty list.
            useCase.invoke(inputData.getString("classId").orEmpty(), inputData.getStringArray("announcementIds")?.toList().orEmpty())
        }.fold(
            onSuccess = {
                Result.success()
            },
            onFailure = {
                Result.failure()
            }
        )
    }
}
