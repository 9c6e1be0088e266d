package valsalin

import app.core.status.Success
import app.serial.LoadedPage
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedResponse
import feed.CombinedFeedItem
import livefeed.LiveFeedImage
import livefeedremote.LiveFeedImageRepository

/**
 * The combined (valsa lin) feed: the posts of a feed section from the live feed's remote, live-feed
 * posts and news articles (source "article"), as the feed's list shows them (CombinedFeedItem).
 */
class ValsaLinRepository(private val remote: LiveFeedImageRepository) {

    /** One page (1-based) of the section's posts; null when it could not be loaded. */
    suspend fun loadPage(page: Int, pageSize: Int, sectionId: Long): LoadedPage? {
        val result = remote.fetchPage(page, pageSize, sectionId)
        if (result !is Success) return null
        val body = result.value
        return LoadedPage(body.liveFeed.orEmpty().map { it.toFeedItem() }, body.meta?.totalPages ?: page)
    }

    private fun LiveFeedResponse.toFeedItem() = CombinedFeedItem().also { item ->
        item.feedId = id ?: 0L
        item.status = status.orEmpty()
        item.contentText = contentText ?: status.orEmpty()
        item.author = author.orEmpty()
        item.timeAgo = timeAgo.orEmpty()
        item.authorAvatar = authorAvatar ?: avatar.orEmpty()
        item.source = source.orEmpty()
        item.title = title.orEmpty()
        item.content = content.orEmpty()
        item.coverImage = coverImage.orEmpty()
        item.link = link.orEmpty()
        item.galleryImages = galleryImages.orEmpty()
        item.liveFeedImages = liveFeedImages?.map { image ->
            LiveFeedImage(image.id ?: 0L, image.url.orEmpty(), image.altText.orEmpty(), image.height ?: 0, image.width ?: 0)
        }
    }
}
