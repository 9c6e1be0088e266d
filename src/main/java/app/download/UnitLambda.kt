/*
 * A single shared no-argument lambda that does nothing and returns Unit.
 */
package app.download

internal object UnitLambda : () -> Unit{
    override fun invoke() = Unit
}
