package app.livefeeddata

/** Where the live feed list loads its pages from (the live feed API). */
typealias LiveFeedRepository = app.retry.LiveFeedApi
