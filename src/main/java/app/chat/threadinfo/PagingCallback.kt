package app.chat.threadinfo

/**
 * The listing's refresh (0), retry (1) and clear (2) actions on the attachments source: the same
 * class as ThreadInfoCleanup.
 */
typealias PagingCallback = ThreadInfoCleanup
