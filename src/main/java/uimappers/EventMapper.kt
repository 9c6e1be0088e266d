package uimappers

/**
 * The combined feed's item mapper, handed to ValsaLinViewModel; the feed's rows are built by the
 * paging source, so it maps nothing itself.
 */
class EventMapper
