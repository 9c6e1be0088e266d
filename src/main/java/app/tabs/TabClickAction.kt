package app.tabs

/**
 * Click action that passes the tab's index to the selection callback.
 */
class TabClickAction(val onSelect: (Int) -> Unit, val pos: Int, val variant: Int) : () -> Unit {
    override fun invoke() {
        // pos is fixed when the action is built, so every click reports that same index.
        onSelect.invoke(pos)
    }
}
