package app.login.session

/** The change callback of a legacy paged list, held weakly by the list. */
typealias ListCallback = androidx.paging.PagedList.Callback
