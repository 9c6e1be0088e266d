package app.input.keyevent

import android.view.KeyEvent

import app.ui.node.ModifierNode

class KeyEventHandler : ModifierNode(), KeyInputModifierNode {
    var keyEventHandler: ((KeyEventWrapper) -> Boolean)? = null
    var previewKeyEventHandler: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * A fresh wrapper is made per event, and a null handler leaves the event unconsumed by
     * returning false.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean =
        keyEventHandler?.invoke(KeyEventWrapper(event)) ?: false

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean =
        previewKeyEventHandler?.invoke(KeyEventWrapper(event)) ?: false
}
