package modifier

import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalModifierNode

/**
 * Reads modifier locals on behalf of a node.
 */
object ModifierLocals {
    @JvmStatic
    fun <T> read(node: ModifierLocalModifierNode, key: ModifierLocal<T>): T = with(node) { key.current }
}
