package app.formbinding

/**
 * A form binding whose views are refreshed by raising a dirty bit and requesting a rebind.
 */
interface FormBindingImpl {
    var dirtyFlags: Long

    fun requestRebind()
}
