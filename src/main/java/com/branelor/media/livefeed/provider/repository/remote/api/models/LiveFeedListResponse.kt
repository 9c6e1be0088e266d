package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.branelor.api.models.MetaResponse

import rs.b_2

/**
 * liveFeed is read from the plural "live_feeds" key, and either field may be null.
 */
@Keep
data class LiveFeedListResponse(
    @b_2("live_feeds") val liveFeed: List<LiveFeedResponse>? = null,
    @b_2("meta") val meta: MetaResponse? = null
)
