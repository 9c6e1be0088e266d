package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, including the image list, so callers must handle a missing id, author
 * or images.
 */
@Keep
data class LiveFeedResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("time_ago") val timeAgo: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("live_feed_images") val liveFeedImages: List<LiveFeedImageResponse>? = null
)
