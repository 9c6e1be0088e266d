/*
 * Suspends for the repository's configured delay, then refreshes the three references through
 * FormsRepository.refresh, in that order.
 */
package app.flow.state

import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Waits for the repository's delay, then refreshes the three references once.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun FormsDelayContinuation(
    scope: LaunchScope,
    repository: FormsRepository,
    firstRef: Ref.ObjectRef<*>,
    secondRef: Ref.ObjectRef<*>,
    thirdRef: Ref.ObjectRef<*>
) {
    val delay = repository.delayMillis
    // A zero or negative delay returns without suspending.
    kotlinx.coroutines.delay(delay)
    FormsRepository.refresh(firstRef, secondRef, thirdRef)
}
