package app.coreinternal

import com.datadog.android.api.InternalLogger

/** An SDK core as its internal parts see it: its logger, and its core feature (started on demand). */
interface CoreInstance {
    val internalLogger: InternalLogger
    fun coreFeature(): Any
}
