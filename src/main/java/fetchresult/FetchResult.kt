package fetchresult

/** A fetch's result: the app's Status (Success with its value, or a failure). */
typealias FetchResult = app.core.status.Status<*>

typealias FetchSuccess = app.core.status.Success<*>
