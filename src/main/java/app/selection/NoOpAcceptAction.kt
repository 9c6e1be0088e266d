/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package app.selection

object NoOpAcceptAction : Function0<Unit> {
    override fun invoke(): Unit {}
}
