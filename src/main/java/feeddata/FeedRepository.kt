package feeddata

/** The school app's feed repository. */
typealias FeedRepository = feed.FeedRepository
