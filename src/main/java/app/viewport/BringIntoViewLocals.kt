package app.viewport

import androidx.compose.ui.modifier.modifierLocalOf

/**
 * The modifier local through which a scrollable parent offers itself to the nodes below it.
 */
object BringIntoViewLocals {
    val PARENT = modifierLocalOf<BringIntoViewParent?> { null }
}
