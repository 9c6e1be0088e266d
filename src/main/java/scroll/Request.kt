package scroll

import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CancellableContinuation

/**
 * One pending bring-into-view call: how to read its bounds, and the caller waiting for it.
 */
class Request(
    val currentBounds: () -> Any?,
    val continuation: CancellableContinuation<Unit>
)
