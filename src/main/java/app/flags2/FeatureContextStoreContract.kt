package app.flags2

/**
 * The lazy initializer FlagConstants registers once, when the class is first initialized; nothing
 * reads its value, so it gives Unit.
 */
object FeatureContextStoreContract : () -> Any? {
    override fun invoke(): Any? = Unit
}
