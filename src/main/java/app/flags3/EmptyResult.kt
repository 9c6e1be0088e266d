package app.flags3

/** A step that produced nothing usable; every EmptyResult equals every other. */
class EmptyResult : FeatureFlagHolder() {
    override fun equals(other: Any?): Boolean = other is EmptyResult

    override fun hashCode(): Int = EmptyResult::class.hashCode()

    override fun toString(): String = "EmptyResult"
}
