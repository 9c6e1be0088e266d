/*
 * Runs one bring-into-view request as a suspending call. It reads the target bounds from a
 * LocalRectProvider built over the node, coordinates and block, and returns at once when there are
 * no bounds or the destination is Offset.Zero. Otherwise it suspends while a Request holding its
 * continuation waits in the responder's ContentInView queue. That queue is ordered by containment,
 * and the scroll animation starts if none is running.
 */
package app.viewport

import callbacks.CallbackLambda
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.ui.layout.LayoutCoordinates
import scroll.ContentInView
import scroll.Request

class BringIntoViewCoroutine(
    private val node: BringIntoViewResponderNode,
    private val coordinates: LayoutCoordinates,
    private val block: () -> Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val responder = node.responder
        val request = LocalRectProvider(node, coordinates, block)
        // The responder is cast to ContentInView without a check, so any other responder type
        // throws ClassCastException.
        val contentInView = responder as ContentInView

        // When the bounds are null or give a zero destination for the current viewport size,
        // nothing is queued and the call returns without suspending.
        val currentBounds = request.invoke() as Rect?
        if (currentBounds == null ||
            contentInView.computeDestination(currentBounds, contentInView.viewportSize) == Offset.Zero
        ) {
            return
        }

        suspendCancellableCoroutine<Unit> { safeContinuation ->
            val bringIntoViewRequest = Request(request, safeContinuation)
            val queue = contentInView.requests
            // The provider is called again inside the suspend block. If it now gives null, the
            // continuation resumes at once and no Request is queued.
            val bounds = request.invoke() as Rect?
            if (bounds == null) {
                safeContinuation.resume(Unit)
            } else {
                safeContinuation.invokeOnCancellation(CallbackLambda(3, queue, bringIntoViewRequest))
                val requests = queue.requests
                run enqueue@{
                    // Walk from the newest request to the oldest, looking for one that contains the new bounds.
                    for (index in requests.size - 1 downTo 0) {
                        val otherBounds = (requests.content[index] as Request).currentBounds.invoke() as Rect?
                            ?: continue
                        val intersection = bounds.intersect(otherBounds)
                        // The new bounds lie wholly inside this request's bounds, e.g. new
                        // (10,10,50,50) inside (0,0,100,100), so the new request goes just after
                        // it, at index + 1.
                        if (intersection == bounds) {
                            requests.add(index + 1, bringIntoViewRequest)
                            return@enqueue
                        }
                        if (intersection != otherBounds) {
                            val cause = CancellationException(
                                "bringIntoView call interrupted by a newer, non-overlapping call"
                            )
                            for (cancelIndex in requests.size - 1..index) {
                                (requests.content[index] as Request).continuation.cancel(cause)
                            }
                        }
                    }
                    // No queued request contains the new bounds, so the new request goes to the
                    // front at index 0.
                    requests.add(0, bringIntoViewRequest)
                }

                // Only one animation is launched; while one runs, the new request waits in the
                // queue for it.
                if ( !contentInView.isAnimationRunning ) {
                    contentInView.launchAnimation()
                }
            }
        }
    }
}
