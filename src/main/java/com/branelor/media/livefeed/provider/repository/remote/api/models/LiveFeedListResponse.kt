/*
 * Gson model for one page of live-feed posts plus its meta block.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.branelor.api.models.MetaResponse

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so an absent list arrives as null rather than empty.
 */
@Keep
data class LiveFeedListResponse(
    @SerializedName("live_feeds") val liveFeed: List<LiveFeedResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null
)
