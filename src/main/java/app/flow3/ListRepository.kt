package app.flow3

/** A repository that loads a list by id into its [source] (a ListCache). */
interface ListRepository {
    val source: Any?

    /** Loads the list of [id]; the result is a Status (Success or Failure). */
    suspend fun load(id: Long): Any?
}
