package newsmappers

import app.core.meta.MetaMapper

/**
 * Paging reader for the news articles responses.
 */
class EventMapper(val metaMapper: MetaMapper = MetaMapper())
