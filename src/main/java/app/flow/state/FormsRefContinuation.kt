package app.flow.state

import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlin.jvm.internal.Ref

// Runs the load job held by the reference.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun FormsRefContinuation(
    scope: LaunchScope,
    jobRef: Ref.ObjectRef<*>
) {
    // This throws if the reference is still null or holds anything other than a FormsLoadJob.
    val job = jobRef.element!! as FormsLoadJob
    job.execute()
}
