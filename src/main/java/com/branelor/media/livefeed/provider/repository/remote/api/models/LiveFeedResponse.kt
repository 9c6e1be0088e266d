package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep

import rs.b_2

/**
 * Every field is nullable, including the image list, so callers must handle a missing id, author
 * or images.
 */
@Keep
data class LiveFeedResponse(
    @b_2("id") val id: Long? = null,
    @b_2("status") val status: String? = null,
    @b_2("author") val author: String? = null,
    @b_2("time_ago") val timeAgo: String? = null,
    @b_2("avatar") val avatar: String? = null,
    @b_2("live_feed_images") val liveFeedImages: List<LiveFeedImageResponse>? = null
)
