/*
 * A function object that reports whether its two Boolean arguments are equal.
 */
package app.login.ui

object BooleanEqualityLambda : (Boolean, Boolean) -> Boolean {
    override fun invoke(p1: Boolean, p2: Boolean): Boolean {
        return p1 == p2
    }
}
