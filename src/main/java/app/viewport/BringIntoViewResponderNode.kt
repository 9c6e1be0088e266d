package app.viewport

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import scroll.ContentInView

/**
 * A scrollable node that brings its children's bounds into view: it scrolls its own content, and
 * at the same time asks its own parent to show the part of itself the child is in.
 */
class BringIntoViewResponderNode(var responder: ContentInView) :
    BringIntoViewRequesterNodeBase(), BringIntoViewParent {

    override suspend fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Any?) {
        val localRect = LocalRectProvider(this, childCoordinates, boundsProvider)
        coroutineScope {
            launch { BringIntoViewCoroutine(this@BringIntoViewResponderNode, childCoordinates, boundsProvider).invoke(this) }
            launch {
                BringIntoViewRequestCoroutine(this@BringIntoViewResponderNode) {
                    (localRect() as Rect?)?.let { responder.calculateRectForParent(it) }
                }.invoke(this)
            }
        }
    }
}
