package session

/**
 * Lazy initializer of a result holder: [kind] 19 gives the holder's readable name (its class's
 * simple name), which the holder computes only on first use.
 */
class LazyFlagInitializer(private val kind: Int, private val owner: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        19 -> owner.javaClass.simpleName
        else -> owner
    }
}
