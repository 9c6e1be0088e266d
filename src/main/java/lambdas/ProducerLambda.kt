package lambdas

/**
 * Produces a value on demand from the wrapped producer (kind 5: a view model's store owner, for a
 * lazy view model).
 */
class ProducerLambda(
    private val producer: () -> Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = producer()
}
