package app.login.session

/** Receives the first page of a DataSourceBase: its items and the key of the next page (null on the last). */
interface LoadInitialCallback {
    fun onResult(nextKey: String?, items: List<Any?>)
}
