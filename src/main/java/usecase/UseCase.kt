package usecase

/**
 * A use case run with one argument: [invoke] takes the item it works on (a form), [execute] the
 * item's id.
 */
interface UseCase {
    suspend operator fun invoke(args: Any?): Any?

    suspend fun execute(id: String): Any?
}
