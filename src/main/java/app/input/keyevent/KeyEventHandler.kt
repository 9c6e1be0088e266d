/*
 * Bridges Compose key input to replaceable callbacks: Compose calls onPreKeyEvent before
 * onKeyEvent, and each one wraps the native Android event and forwards it to its own handler.
 */
package app.input.keyevent

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

class KeyEventHandler : Modifier.Node(), KeyInputModifierNode {
    var keyEventHandler: ((KeyEventWrapper) -> Boolean)? = null
    var previewKeyEventHandler: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * A null handler yields false, so the event is not consumed and keeps propagating.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean =
        keyEventHandler?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false

    override fun onPreKeyEvent(event: KeyEvent): Boolean =
        previewKeyEventHandler?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
}
