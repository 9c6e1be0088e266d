package app.login.session

/** Receives a range page of a DataSourceBase. */
interface LoadRangeCallback {
    fun onResult(page: PageResult)
}
