/*
 * A no-op function object for callers that need a () -> Unit.
 */
package app.chat.ui

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
