package app.images

/** A source read once on demand; fetch gives a Success with the value or a failure. */
interface ImageRepository {
    suspend fun fetch(): Any?
}
