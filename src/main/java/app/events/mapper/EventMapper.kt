package app.events.mapper

import app.core.meta.MetaMapper

/**
 * Paging reader for the events responses.
 */
class EventMapper(val metaMapper: MetaMapper = MetaMapper())
