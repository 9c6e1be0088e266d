package app.core.status

/**
 * One of the two lazy initializers a [FlagListenerBase] registers, told apart by [index] (1, then
 * 0); the base keeps neither lazy, so the value, the owner itself, is never read.
 */
class FlagListener(val owner: FlagListenerBase, val index: Int) : () -> Any? {
    override fun invoke(): Any? = owner
}
