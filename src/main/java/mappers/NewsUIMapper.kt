package mappers

/**
 * Handed to the news paging source with its use case; the source builds the NewsUI rows itself.
 */
class NewsUIMapper
