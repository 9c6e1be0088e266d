package app.di2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds the app's workers with their dependencies; [id] is the worker's switching-provider id. */
interface WorkerFactoryProvider {
    fun createWorker(id: Int, context: Context, params: WorkerParameters): ListenableWorker
}
