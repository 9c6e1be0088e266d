package app.paging

/** Any of the app's paging sources. */
typealias PageSource = androidx.paging.PagingSource<*, *>
