/*
 * Holds one mutable live-feed post, and every text field defaults to empty.
 */
package feed

import livefeed.LiveFeedImage

/**
 * One live-feed post of the home screen.
 */
class CombinedFeedItem {
    var feedId: Long = 0L
    var title: String = ""
    var content: String = ""
    var contentText: String = ""
    var status: String = ""
    var timeAgo: String = ""
    var author: String = ""
    var authorAvatar: String = ""
    var coverImage: String = ""
    var link: String = ""
    var source: String = ""
    /**
     * Starts null, unlike galleryImages, which starts as an empty list whose entries may
     * themselves be null.
     */
    var liveFeedImages: List<LiveFeedImage>? = null
    var galleryImages: List<String?> = emptyList()
    var imageLarge: String = ""
}
