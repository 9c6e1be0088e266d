package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep

import rs.b_2

@Keep
data class LiveFeedImageResponse(
    @b_2("id") val id: Long? = null,
    @b_2("url") val url: String? = null,
    @b_2("alt_text") val altText: String? = null,
    @b_2("height") val height: Int? = null,
    @b_2("width") val width: Int? = null,
)
