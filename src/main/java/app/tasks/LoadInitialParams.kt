package app.tasks

/**
 * What a page load asks for: the page [key] to start from and how many items
 * ([requestedLoadSize]) to fetch.
 */
class LoadInitialParams(
    val key: Any?,
    val requestedLoadSize: Int
)
