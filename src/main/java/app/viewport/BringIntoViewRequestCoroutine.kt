/*
 * Finds the bring-into-view parent for a requester node and forwards the node's layout coordinates
 * and the block to that parent.
 */
package app.viewport

import kotlinx.coroutines.CoroutineScope
import modifier.ModifierLocals

class BringIntoViewRequestCoroutine(
    private val node: BringIntoViewResponderNode,
    private val block: () -> Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val childNode: BringIntoViewRequesterNodeBase = node
        // Reads the PARENT modifier local and falls back to the node's defaultParent when none is
        // provided.
        val parent = ModifierLocals.read(childNode, BringIntoViewLocals.PARENT) as BringIntoViewParent?
            ?: childNode.defaultParent
        // Returns without any request when the node has no layout coordinates.
        val coordinates = childNode.layoutCoordinates() ?: return
        parent.bringChildIntoView(coordinates, block)
    }
}
